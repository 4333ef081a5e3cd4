package app.flow

// Written from its caller (BlockIndex.findCommonAncestor, which walks a chain of nodes up to a
// target): a node that reports the node above it, or null at the top.
interface ParentJobHandle {
    fun getParent(): Any?
}
