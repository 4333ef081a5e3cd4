/*
 * Value key for a fragment made of its name, nesting level and root view hash; equality and
 * hashing both use all three fields, so equal keys land in the same hash map slot.
 */
package sdk.pendo.io.backcapture

class FragmentKey(val fragmentName: String, val fragmentLevel: Int, val rootViewHashCode: Int) {

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is FragmentKey -> return false
            fragmentName != other.fragmentName -> return false
            fragmentLevel != other.fragmentLevel -> return false
            rootViewHashCode != other.rootViewHashCode -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: name hash h, level 2, root 7 gives (h*31+2)*31+7, with Int overflow wrapping.
        var result: Int = fragmentName.hashCode()
        result = result * 31 + fragmentLevel.hashCode()
        result = result * 31 + rootViewHashCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "$fragmentName$fragmentLevel$rootViewHashCode)"
    }
}
