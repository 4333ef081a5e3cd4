package app.flow;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

// Written from its subclass (IdentityProbe, the list head): a node of kotlinx's lock-free linked list with
// the dispatch its switch falls back to; code 4 gives the node's next link, other codes give null.
public class Dispatcher extends LockFreeLinkedListNode {
    public Object dispatch(int opcode, Object... params) {
        switch (opcode % (0x3a11b7a ^ SeedState.getSeed())) {
            case 4:
                return getNext();
            default:
                return null;
        }
    }
}
