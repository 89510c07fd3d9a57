/*
 * Keeps a tree of HitNode entries, one per InputNode along each scheduled path, and drives
 * dispatch passes over it. scheduleNodes merges a path of nodes into the tree: it reuses matching
 * children until the first miss and creates new nodes from there down. For appearing paths, it
 * hands every root child the scheduled nodes grouped by timestamp. applyUpdate runs main and final
 * passes over the root's children with dispatching set. removeNode and flushPendingChanges calls
 * made during a pass only record a request, which applyUpdate carries out afterwards in the order
 * removals, flush, then clearing if finishRequested is set.
 */
package unnamed;

import java.util.List;

public final class LayoutAnimationTracker {

    public final HostLayout host;

    /**
     * Nodes whose removal was requested during a dispatch, replayed by applyUpdate once the passes
     * end.
     */
    public final GrowableList pendingRemovals = new GrowableList();

    public final HitNodeParent entries = new HitNodeParent();

    /**
     * Timestamp-to-HitNode-list buckets filled only for appearing paths and emptied at the end of
     * every scheduleNodes call.
     */
    public final LongKeyedMap timeline = new LongKeyedMap(10);

    /**
     * True only between applyUpdate's passes; while it is set, removeNode and flushPendingChanges
     * defer their work through the flags below.
     */
    public boolean dispatching;

    public boolean flushRequested;

    public boolean finishRequested;

    public boolean removeRequested;

    public LayoutAnimationTracker(HostLayout host) {
        this.host = host;
    }

    /**
     * Treats nodes as a path from the root downward. Each attached node becomes the parent for the
     * next one, and detached nodes are skipped without changing the current parent.
     */
    public final void scheduleNodes(List nodes, boolean isAppearing, long timestamp) {
        int count = nodes.size();
        LongKeyedMap timeline = this.timeline;
        HitNodeParent parent = this.entries;
        HitNodeParent root = this.entries;
        boolean lastFoundValid = true;

        for (int i = 0; i < count; ++i) {
            InputNode node = (InputNode) nodes.get(i);
            if (node.isAttached()) {
                // A callback is installed on every attached node, whether or not a matching
                // HitNode exists yet.
                node.setDetachedListener$ui(new CompositeCallback(this, node, (byte) 5));
                HitNode found;
                // Once one level misses, every deeper level is new as well, so searching stops and
                // the rest of the path is created fresh.
                if (lastFoundValid) {
                    NodeVector children = parent.children;
                    int size = children.size;
                    Object[] array = children.content;
                    found = null;

                    for (int j = 0; j < size; ++j) {
                        Object item = array[j];
                        if (((HitNode) item).modifierNode.equals(node)) {
                            found = (HitNode) item;
                            break;
                        }
                    }

                    if (found != null) {
                        found.isHit = true;
                        found.pointerIds.add(timestamp);
                        if (isAppearing) {
                            GrowableList bucket = (GrowableList) timeline.get(timestamp);
                            if (bucket == null) {
                                GrowableList newBucket = new GrowableList();
                                timeline.put(newBucket, timestamp);
                                bucket = newBucket;
                            }

                            bucket.add(found);
                        }
                    } else {
                        lastFoundValid = false;
                        found = null;
                    }
                } else {
                    found = null;
                }

                // A new HitNode gets the timestamp, joins that timestamp's bucket when appearing,
                // and is appended under the current parent.
                if (found == null) {
                    HitNode created = new HitNode(node);
                    created.pointerIds.add(timestamp);
                    if (isAppearing) {
                        GrowableList listHolder = (GrowableList) timeline.get(timestamp);
                        if (listHolder == null) {
                            listHolder = new GrowableList();
                            timeline.put(listHolder, timestamp);
                        }

                        listHolder.add(created);
                    }

                    parent.children.add(created);
                    found = created;
                }

                parent = found;
            }
        }

        // Each occupied timeline slot is delivered to every root child, so each child receives
        // every (timestamp, nodes) pair collected above.
        if (isAppearing) {
            long[] keys = timeline.keys;
            Object[] values = timeline.values;
            long[] states = timeline.metadata;
            int size = states.length - 2;
            if (size >= 0) {
                int i = 0;

                // Walk the map's metadata in groups of eight slots and visit every occupied slot.
                while (true) {
                    long word = states[i];
                    // The mask picks out bytes with the high bit set and the low bit clear, which
                    // marks empty or deleted slots. A group where all eight are like that is
                    // skipped entirely.
                    if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                        // For i < size the shift gives 0, so 8 slots are read. For the last group
                        // (i == size) it gives 1, so only 7 are read, and the loop ends after that
                        // group.
                        int visibleEntries = 8 - (~(i - size) >>> 31);
                        for (int j = 0; j < visibleEntries; ++j) {
                            // A control byte below 128 marks a full slot; shifting the word by 8
                            // moves on to the next slot's byte.
                            if ((word & 0xffL) < 128L) {
                                int absoluteIndex = (i << 3) + j;
                                long timeKey = keys[absoluteIndex];
                                GrowableList nodesAtTime = (GrowableList) values[absoluteIndex];
                                NodeVector activeNodes = root.children;
                                Object[] activeArray = activeNodes.content;
                                int length = activeNodes.size;

                                for (int k = 0; k < length; ++k) {
                                    ((HitNode) activeArray[k]).applyPointerNodes(timeKey, nodesAtTime);
                                }
                            }

                            word >>= 8;
                        }

                        if (visibleEntries != 8) {
                            break;
                        }
                    }

                    if (i == size) {
                        break;
                    }

                    ++i;
                }
            }
        }

        // Buckets are valid for one call only; clearing keeps them from leaking into the next
        // scheduleNodes.
        timeline.clear();
    }

    /**
     * Returns false if the root refuses to prepare. Otherwise it returns true when any child
     * reports a change in either pass. The main pass runs over all children before any final pass,
     * and finishDispatch follows both.
     */
    public final boolean applyUpdate(LoadOptions nodeUpdate, boolean isAnimating) {
        HitNodeParent lastChild = this.entries;
        NodeVector childList = lastChild.children;
        if (!lastChild.prepareDispatch((ReferenceHolder) nodeUpdate.payload, this.host, nodeUpdate, isAnimating)) {
            return false;
        } else {
            boolean result = true;
            this.dispatching = true;
            boolean changedAppearing = false;
            Object[] array = childList.content;
            int count = childList.size;

            for (int i = 0; i < count; ++i) {
                boolean changed = ((HitNode) array[i]).dispatchMain(nodeUpdate, isAnimating);
                changedAppearing = changed || changedAppearing;
            }

            boolean changedDisappearing = false;
            array = childList.content;
            count = childList.size;

            for (int i = 0; i < count; ++i) {
                boolean changed = ((HitNode) array[i]).dispatchFinal(nodeUpdate);
                changedDisappearing = changed || changedDisappearing;
            }

            lastChild.finishDispatch(nodeUpdate);
            if (!changedDisappearing && !changedAppearing) {
                result = false;
            }
            this.dispatching = false;
            // Deferred work runs only after dispatching is cleared, so removeNode here acts at
            // once instead of queueing again.
            if (this.removeRequested) {
                this.removeRequested = false;
                GrowableList pending = this.pendingRemovals;
                int pendingCount = pending.size;

                for (int i = 0; i < pendingCount; ++i) {
                    this.removeNode((InputNode) pending.get(i));
                }

                pending.clear();
            }

            if (this.flushRequested) {
                this.flushRequested = false;
                this.flushPendingChanges();
            }

            if (this.finishRequested) {
                this.finishRequested = false;
                this.entries.children.clear();
            }

            return result;
        }
    }

    public final void flushPendingChanges() {
        // During a dispatch the flush is only flagged; applyUpdate performs it after the passes.
        if (this.dispatching) {
            this.flushRequested = true;
        } else {
            HitNodeParent root = this.entries;
            NodeVector children = root.children;
            Object[] array = children.content;
            int count = children.size;

            for (int i = 0; i < count; ++i) {
                ((HitNode) array[i]).dispatchCancel();
            }

            // The root's children are cleared only when no finish is pending; otherwise they stay
            // for applyUpdate to clear.
            if (this.finishRequested) {
                this.finishRequested = true;
            } else {
                root.children.clear();
            }
        }
    }

    public final void removeNode(InputNode node) {
        // Searches the whole tree depth-first with the root's traversal stack. Each HitNode whose
        // modifierNode equals node is cancelled and unlinked, and its subtree is not searched
        // further.
        if (this.dispatching) {
            this.removeRequested = true;
            this.pendingRemovals.add(node);
        } else {
            HitNodeParent root = this.entries;
            GrowableList stack = root.traversalStack;
            stack.clear();
            stack.add(root);

            while (stack.isNotEmpty()) {
                HitNodeParent current = (HitNodeParent) stack.removeAt(stack.size - 1);

                int i = 0;
                while (i < current.children.size) {
                    HitNode entry = (HitNode) current.children.content[i];
                    if (entry.modifierNode.equals(node)) {
                        current.children.remove(entry);
                        entry.dispatchCancel();
                        // i is not advanced because the removal shifts the next child into slot i.
                        continue;
                    }
                    stack.add(entry);
                    i++;
                }
            }
        }
    }
}
