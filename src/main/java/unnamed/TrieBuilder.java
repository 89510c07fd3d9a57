/*
 * Mutable trie node used while strings are added. Each node keeps its branch characters sorted in
 * a StringBuilder, with a list of child nodes at the same indexes. insert moves down one character
 * per level and asks the budget for a suffix node whenever a new branch is needed. build then
 * turns the node into an immutable structure of head, split and list nodes, each passed through
 * budget.intern.
 */
package unnamed;

import java.util.ArrayList;

public final class TrieBuilder extends TrieValueNode {
    public ArrayList children;
    public StringBuilder sb;

    @Override
    public final TrieNode insert(final CacheBudget budget, final CharSequence charSequence, final int start, final int value) {
        // sb and children must stay the same length and in matching order, and start must lie
        // between 0 and the sequence length.
        final ArrayList children = this.children;
        final StringBuilder sb = this.sb;
        // When the string is used up, this node takes the value; inserting the same string twice
        // reports "Duplicate string." and returns null.
        if (start == charSequence.length()) {
            if (!hasValue) {
                this.setValue(value);
                return this;
            }
            Log2.argumentError("Duplicate string.");
            return null;
        }
        else {
            final int next = start + 1;
            final char char1 = charSequence.charAt(start);
            final int index = this.findIndex(char1);
            // findIndex returns either the match or the insertion point, so this check decides
            // between descending into the existing child, which is replaced by whatever its insert
            // returns, and adding a new branch.
            if (index < sb.length() && char1 == sb.charAt(index)) {
                children.set(index, ((TrieNode) children.get(index)).insert(budget, charSequence, next, value));
                return this;
            }
            // Inserting at the same index in both sb and children keeps the characters sorted and
            // aligned with their children; e.g. branches "ac" plus 'b' gives index 1 and "abc".
            sb.insert(index, char1);
            children.add(index, budget.newSuffixNode(charSequence, next, value));
            return this;
        }
    }

    // Binary search over the sorted branch characters; returns the match or the insertion point.
    public final int findIndex(final char c) {
        final StringBuilder sb = this.sb;
        int floor = 0;
        int i = sb.length();
        while (floor < i) {
            // Example: sb "acd" and c 'b': mid 1 holds 'c', which is above 'b', so i becomes 1;
            // mid 0 holds 'a', which is below 'b', so floor becomes 1; the loop ends and returns
            // 1.
            final int mid = (i + floor) / 2;
            final char char1 = sb.charAt(mid);
            if (c < char1) {
                i = mid;
            }
            else {
                if (c == char1) {
                    return mid;
                }
                floor = mid + 1;
            }
        }
        return floor;
    }

    @Override
    public final TrieNode build(final CacheBudget budget) {
        final StringBuilder sb = this.sb;
        final int length = sb.length();
        // The head records the branch count and the root of the branch structure, and carries this
        // node's own value if it has one.
        final TrieNode node = this.buildNode(0, length, budget);
        final TrieHeadNode head = new TrieHeadNode();
        head.length = length;
        head.next = node;
        if (hasValue) {
            head.setValue(value);
        }
        return budget.intern(head);
    }

    // Ranges longer than five characters are split in half; shorter ones become a list node.
    public final TrieNode buildNode(final int start, final int end, final CacheBudget budget) {
        final StringBuilder sb = this.sb;
        final int count = end - start;
        // Example: 12 branches split at 6 into ranges 0–6 and 6–12, and each six-branch half
        // splits again at 3, ending in list nodes of 3; splitChar is the first character of the
        // upper half.
        if (count > 5) {
            final int mid = count / 2 + start;
            final TrieNode lowerNode = this.buildNode(start, mid, budget);
            final TrieNode upperNode = this.buildNode(mid, end, budget);
            final TrieSplitNode split = new TrieSplitNode();
            // The hash combines the base constant, the split character and both children's hashes,
            // so split nodes with the same structure get the same hash.
            split.hash = upperNode.hashCode() + (lowerNode.hashCode() + (206918985 + sb.charAt(mid)) * 37) * 37;
            split.splitChar = sb.charAt(mid);
            split.lower = lowerNode;
            split.upper = upperNode;
            return budget.intern(split);
        }
        final TrieListNode list = new TrieListNode();
        list.hash = 165535188 + count;
        list.nodes = new TrieNode[count];
        list.values = new int[count];
        list.chars = new char[count];
        int index = start;
        // A child whose class is exactly TrieValueNode is a bare leaf, and its value is stored
        // inline with a null node. Any other child, subclasses included, is built recursively and
        // stored with value 0.
        do {
            final char char1 = sb.charAt(index);
            final TrieNode childNode = (TrieNode) this.children.get(index);
            if (childNode.getClass() == TrieValueNode.class) {
                final byte leafValue = ((TrieValueNode) childNode).value;
                list.chars[list.count] = char1;
                list.nodes[list.count] = null;
                list.values[list.count] = leafValue;
                ++list.count;
                list.hash = (list.hash * 37 + char1) * 37 + leafValue;
            }
            else {
                final TrieNode child = childNode.build(budget);
                list.chars[list.count] = char1;
                list.nodes[list.count] = child;
                list.values[list.count] = 0;
                ++list.count;
                list.hash = (list.hash * 37 + char1) * 37 + child.hashCode();
            }
            ++index;
        } while (index < end);
        return budget.intern(list);
    }
}
