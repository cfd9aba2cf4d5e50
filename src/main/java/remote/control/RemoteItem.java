/*
 * Plain holder pairing a list row's shown label with the remote and brand names behind it.
 */
package remote.control;

public class RemoteItem {
    public String label;
    public String remoteName;
    public String brandName;

    public RemoteItem(String label, String remoteName, String brandName) {

        this.label = label;
        this.remoteName = remoteName;
        this.brandName = brandName;
    }

}
