/*
 * Stand-in for the video platform's client library: the server's list of child nodes (cameras).
 */
package SuperSight.Phone.Common;

import java.util.ArrayList;
import java.util.List;

public class GetChildsRespMsg {
    private final ArrayList<Node> nodes;

    public GetChildsRespMsg(ArrayList<Node> nodes) {
        this.nodes = nodes;
    }

    public List<Node> getNodes() {
        return nodes;
    }
}
