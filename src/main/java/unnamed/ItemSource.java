/*
 * Looks up AdRequestBuilder instances by a position string, through two separate lookup methods.
 */
package unnamed;

public interface ItemSource {

     AdRequestBuilder get(String pos);

    AdRequestBuilder getItemByName(String pos);

}
