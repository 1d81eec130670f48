/*
 * Stand-in for the video platform's client library: one node of the platform's tree.
 */
package SuperSight.Phone.Common;

public class Node {
    public final String id;
    public final String name;

    public Node(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
