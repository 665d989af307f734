package au.com.norrafen.identitysdk.network.responses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.NabResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUserSettingsResponse extends NabResponse {

    public Setting[] settingsResponse;

    /**
     * A node in a settings tree. Its children sit in values, which is null for a node without
     * children.
     */
    public static class Setting {

        public String identifier;
        public String category;

        public String value;

        public Setting[] values;

        /**
         * Search recursively through a tree of User Settings nodes for nodes with the given {@code identifier}
         * (case-insensitive). Children of a matching node are not searched.
         * @param identifier identifier to search for
         * @param nodes first set of nodes, which may contain {@link Setting#values} children set
         * @return Matching nodes, in depth-first order.
         */
        @NonNull
        public static List<Setting> searchForNodes(@NonNull final String identifier, @NonNull final List<Setting> nodes) {
            // Each call builds a fresh list, so no match gives an empty list, never null.
            List<Setting> nodeList = new ArrayList<>();
            // @NonNull is not enforced at runtime. A null argument gives an empty list rather than
            // a NullPointerException.
            if (nodes != null) {
                for (Setting node : nodes) {
                    // Every visited node needs a non-null identifier, or this throws. A match is
                    // not descended into: in A → B → b, searching "b" returns only B.
                    if (node.identifier.equalsIgnoreCase(identifier)) {
                        nodeList.add(node);
                    } else if (node.values != null) {
                        // This calls the array overload, because values is an array. Recursion
                        // depth equals tree depth.
                        nodeList.addAll(searchForNodes(identifier, node.values));
                    }
                }
            }
            return nodeList;
        }

        /**
         * Search recursively through a tree of User Settings nodes for nodes with the given {@code identifier}
         * (case-insensitive). Children of a matching node are not searched.
         * @param identifier identifier to search for
         * @param nodes first set of nodes, which may contain {@link Setting#values} children set
         * @return Matching nodes, in depth-first order.
         */
        @NonNull
        public static List<Setting> searchForNodes(@NonNull final String identifier, @NonNull final Setting[] nodes) {
            List<Setting> nodeList = new ArrayList<>();
            if (nodes != null) {
                for (Setting node : nodes) {
                    // This follows the same rules as the List overload, so keep the two in step.
                    if (node.identifier.equalsIgnoreCase(identifier)) {
                        nodeList.add(node);
                    } else if (node.values != null) {
                        nodeList.addAll(searchForNodes(identifier, node.values));
                    }
                }
            }
            return nodeList;
        }

        /**
         * Find the first child node under {@code node} with a given {@code identifier}, or null.
         * Only node's direct children are examined.
         * @return A {@link Setting} if one is found, or null.
         */
        @Nullable
        public static Setting searchForNode(@NonNull final String identifier, @NonNull final Setting node) {
            // A null node, or a node with no children, returns null, the same as no match.
            if (node != null && node.values != null) {
                for (Setting setting : node.values) {
                    // The first match in array order wins. Later siblings with the same identifier
                    // and all grandchildren are never checked.
                    if (setting.identifier.equalsIgnoreCase(identifier)) {
                        return setting;
                    }
                }
            }
            return null;
        }
    }
}
