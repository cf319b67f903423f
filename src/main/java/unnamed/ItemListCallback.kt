/*
 * Callback contract that receives a list of ConnectedWifi items through onItemsReceived.
 */
package unnamed

interface ItemListCallback {
    fun onItemsReceived(items: List<ConnectedWifi>)
}
