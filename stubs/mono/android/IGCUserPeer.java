// Stand-in for the managed runtime's peer interface (host, not rebuilt): the members the Java peers override.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();

	// The runtime's entry into a peer's dispatch switch
	default Object νǗ (int id, Object... args)
	{
		return null;
	}
}
