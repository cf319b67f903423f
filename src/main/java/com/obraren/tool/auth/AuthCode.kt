/*
 * Immutable wrapper around an integer auth code: two instances are equal exactly when their codes
 * match, and the hash is the code itself, so instances work as map or set keys.
 */
package com.obraren.tool.auth

import com.obraren.step_obraren.StringDecoder

class AuthCode(code: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthCode) return false

        return code == other.code
    }

    override fun hashCode(): Int = code

    override fun toString(): String = StringDecoder.decode("") + code + ")"

    val code: Int
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    init {
        this.code = code
    }
}
