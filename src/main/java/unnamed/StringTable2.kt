/*
 * An index-based name table that resolves an index to a string or a qualified class name and
 * reports whether a name is local.
 */
package unnamed

interface StringTable2 {
    fun getString(index: Int): String
    fun getQualifiedClassName(index: Int): String
    fun isLocalName(index: Int): Boolean
}
