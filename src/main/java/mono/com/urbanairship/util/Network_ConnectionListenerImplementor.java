/*
 * Bridges the Java ConnectionListener callback into the mono.android runtime. The static block
 * builds three strings in character loops and registers this class with Runtime.register. The
 * constructor activates the managed peer when this exact class is instantiated. Each of the three
 * overrides boxes its arguments and calls invokeByCode, which picks a case from the code modulo a
 * seed-derived divisor: onConnectionChanged reaches the native n_onConnectionChanged, while
 * monodroidAddReference and monodroidClearReferences add to or clear refList.
 */
package mono.com.urbanairship.util;

public class Network_ConnectionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.util.Network.ConnectionListener
{
	/**
	 * Assigned once in the static initializer from the first character loop; the registration call
	 * at the end of that block passes a separately built string.
	 */
	public static final String __md_methods;
	// the registration strings are decoded at runtime with keys taken from the seed sources
	static {
		int seed = app.flow.StateTableRandom.nextInt();
		// The bit mix equals seed XOR 13353, since 0x3429 is 13353, truncated to 16 bits; a seed
		// of 0 gives key 13353.
		short key = (short) (~13353 & seed | ~seed & 0x3429);
		int[] chars = new int[""
				.length()];
		app.flow.CharReader reader = new app.flow.CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = (int) reader.nextChar();
			app.flow.CharCodec charClass = app.flow.CharCodec.forCode(codePoint);
			int encoded = (int) charClass.encodedLength(codePoint);
			// Adds key XOR index to the encoded value with no + operator: XOR gives the carry-free
			// sum, AND shifted left gives the carry, and the loop repeats until no carry remains;
			// for 5 and 3 the passes give 6 and 2, then 4 and 4, then 0 and 8, then 8 and 0,
			// ending at 8.
			int sum = key ^ index;
			int value = encoded;
			while (value != 0) {
				int next = sum ^ value;
				value = (sum & value) << 1;
				sum = next;
			}
			chars[index] = charClass.mapChar(sum);
			// The same carry loop with a step of 1 advances index by exactly one, so index ends as
			// the count of characters written.
			int step = 1;
			while (step != 0) {
				int next = index ^ step;
				step = (index & step) << 1;
				index = next;
			}
		}
		__md_methods = new String(chars, 0, index);
		int leftClass = (app.flow.ConstantSource.getValue() ^ 0xffffa390);
		int rightClass = app.flow.ConstantSource.getValue();
		short key1 = (short) leftClass;
		// -17758 has the bit pattern 0xffffbaa2, so the mask pair computes rightClass XOR
		// 0xffffbaa2.
		short key2 = (short) ((rightClass | 0xffffbaa2) & (~rightClass | ~-17758));
		int[] chars1 = new int[""
				.length()];
		app.flow.CharReader reader1 = new app.flow.CharReader("");
		int index1 = 0;
		while (reader1.hasNext()) {
			int codePoint = (int) reader1.nextChar();
			app.flow.CharCodec charClass = app.flow.CharCodec.forCode(codePoint);
			int encodedLength1 = (int) charClass.encodedLength(codePoint);
			// (a & b) + (a | b) equals a + b, so these three lines add key1, index1, the encoded
			// length and key2.
			int sum = (key1 & index1) + (key1 | index1);
			sum = (sum & encodedLength1) + (sum | encodedLength1);
			sum = (sum & key2) + (sum | key2);
			chars1[index1] = charClass.mapChar(sum);
			index1 = (index1 & 1) + (index1 | 1);
		}
		String typeName = new String(chars1, 0, index1);
		short operand = (short) (app.flow.StateTableRandom.nextInt() ^ 0x2d4e);
		short multiplier = (short) (app.flow.StateTableRandom.nextInt() ^ 0x198a);
		int[] chars2 = new int[""
				.length()];
		app.flow.CharReader reader2 = new app.flow.CharReader("");
		int index2 = 0;
		while (reader2.hasNext()) {
			int codePoint = (int) reader2.nextChar();
			app.flow.CharCodec charClass = app.flow.CharCodec.forCode(codePoint);
			// Multiplication binds tighter than XOR, so the amount subtracted is (index2 *
			// multiplier) ^ operand; with multiplier 2 and operand 1, index 3 subtracts 6 ^ 1 = 7.
			int encodedLength2 = (int) charClass.encodedLength(codePoint) - (index2 * multiplier ^ operand);
			chars2[index2] = charClass.mapChar(encodedLength2);
			int step = 1;
			while (step != 0) {
				int next = index2 ^ step;
				step = (index2 & step) << 1;
				index2 = next;
			}
		}
		// Runs once at class initialization, before any constructor, and registers this class
		// under the decoded type name with the third decoded string.
		mono.android.Runtime.register(typeName, Network_ConnectionListenerImplementor.class, new String(chars2, 0, index2));
	}


	public Network_ConnectionListenerImplementor ()
	{
		// Only an instance of exactly this class takes this branch; a subclass instance skips
		// activation here.
		if (getClass () == Network_ConnectionListenerImplementor.class) {
			Object[] args = new Object[0];
			int value = app.flow.ConstantSource.getValue();
			// -3697 has the bit pattern 0xfffff18f, so key is value XOR 0xfffff18f truncated to 16
			// bits.
			short key = (short) ((value | 0xfffff18f) & (~value | ~-3697));
			int[] chars = new int[""
					.length()];
			app.flow.CharReader reader = new app.flow.CharReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = (int) reader.nextChar();
				app.flow.CharCodec charClass = app.flow.CharCodec.forCode(codePoint);
				int encoded = (int) charClass.encodedLength(codePoint);
				int andCharIndex = key & index;
				int orCharIndex = key | index;
				// key + index is computed as (key & index) + (key | index), and the carry loop
				// below adds it to the encoded value.
				int sum = andCharIndex + orCharIndex;
				int combined = sum;
				while (combined != 0) {
					int next = encoded ^ combined;
					combined = (encoded & combined) << 1;
					encoded = next;
				}
				int mapped = charClass.mapChar(encoded);
				chars[index] = mapped;
				index = index + 1;
			}
			// Activates the managed peer for this object under the decoded name, passing no
			// constructor arguments.
			mono.android.TypeManager.Activate(new String(chars, 0, index), "", this, args);
		}
	}


	@Override
	public void onConnectionChanged (boolean param1)
	{
		Object[] callArgs = new Object[1];
		callArgs[0] = param1;
		// Which case receives the boxed flag depends on the runtime divisor in invokeByCode.
		invokeByCode(395836, callArgs);
	}


	// the divisor depends on a runtime seed, so the case labels are reached through computed codes
	@Override
	public Object invokeByCode(int flow, Object... args) {
		// The remainder selects the case. A zero divisor makes % throw ArithmeticException, and a
		// remainder that matches no case returns null without acting.
		switch (flow % (0x3a11b7a ^ app.flow.ConstantsA.getSeed())) {
			case 2186:
				{
					Object object0 = (Object) args[0];
					// refList is created lazily, so it stays null until the first reference is
					// added.
					if (refList == null)
						refList = new java.util.ArrayList ();
					refList.add (object0);
					break;
				}
			case 2187:
				{
					// The null check covers a clear that arrives before any add.
					if (refList != null)
						refList.clear ();
					break;
				}
			case 2410:
				{
					n_onConnectionChanged ((boolean) args[0]);
					break;
				}
		}
		return null;
	}


	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		Object[] callArgs = new Object[1];
		callArgs[0] = obj;
		invokeByCode(169094, callArgs);
	}

	@Override
	public void monodroidClearReferences ()
	{
		Object[] callArgs = new Object[0];
		invokeByCode(117433, callArgs);
	}


	private native void n_onConnectionChanged (boolean p0);

	/**
	 * Raw public list that holds objects passed to monodroidAddReference; it is null until the
	 * first add.
	 */
	public java.util.ArrayList refList;
}
