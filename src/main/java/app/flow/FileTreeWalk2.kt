package app.flow

import java.io.File
import java.io.IOException

// Written from its caller (DirectoryWalkIterator): a directory walk whose tree holds the hooks run on
// entering, leaving and failing to list a directory.
class FileTreeWalk2(@JvmField val tree: Tree) {
    class Tree(
        @JvmField val onEnter: ((File) -> Boolean)?,
        @JvmField val onLeave: ((File) -> Unit)?,
        @JvmField val onFail: ((File, IOException) -> Unit)?
    )
}
