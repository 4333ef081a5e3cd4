/*
 * Registers this flyout page renderer with the Mono Android runtime at class load, and each
 * constructor requests activation of a managed peer with its own arguments. The registered name
 * and the activation names are rebuilt at run time from encoded literals, keyed by values drawn
 * from several seed sources, so the results depend on the order in which those sources are read.
 * Reference tracking goes through a private dispatcher that grows or clears refList and hands
 * other operation numbers to the superclass.
 */
package welvetix;

import app.flow.ArchiveReader;
import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantSource;
import app.flow.NameDecoder;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.TransformingCollector5;
import app.flow.UByteArrayIterator;

public class FlyoutPageRendererExt extends crc643f46942d9dd1fff9.FlyoutPageRenderer
{
	public static final String __md_methods = "";

static {
        int seed = SeedSourceFive.nextValue();
        // mod is seed XOR 0x76d0 and inc is the next value XOR 0x7eb3, both truncated to 16 bits,
        // and the two reads must stay in this order.
        short mod = (short) (~30416 & seed | ~seed & 0x76d0);
        int seed_ = SeedSourceFive.nextValue();
        short inc = (short) (~32435 & seed_ | ~seed_ & 0x7eb3);
        int[] chars_ = new int["".length()];
        CharReader reader_ = new CharReader("");
        int len_ = 0;
        // decode the obfuscated string one character at a time
        while (reader_.hasNext()) {
            int point_ = reader_.nextChar();
            CharCodec cls_ = CharCodec.forCode(point_);
            int rem_ = cls_.encodedLength(point_);
            short[] table_ = CollectionOps.table;
            short base_ = table_[len_ % table_.length];
            // Each position mixes a wrapping table entry with 2*mod + index*inc. For example,
            // index 2 with inc 5 adds 10 before the XOR, and then the decoded value is added.
            chars_[len_] = cls_.mapChar((base_ ^ (mod + mod + len_ * inc)) + rem_);
            len_++;
        }
        String key_ = new String(chars_, 0, len_);
        // Registration happens once, during class initialization, before any constructor runs.
        mono.android.Runtime.register (key_, FlyoutPageRendererExt.class, "");
    }


	public FlyoutPageRendererExt (android.content.Context p0)
	{
		super (p0);
		// The exact-class check keeps subclasses from activating through this constructor.
		if (getClass () == FlyoutPageRendererExt.class) {int seed_ = RandomSource.nextInt();

// Both names are decoded inline: the first is keyed from RandomSource, and the second from
// ConstantSource XOR 0xffffc9e8.
mono.android.TypeManager.Activate (UByteArrayIterator.decodeString("", (short) ((seed_ | 0xffff97fc) & (~seed_ | ~-26628))), ArrayIterable.decodeText("", (short) (ConstantSource.getValue() ^ 0xffffc9e8)), this, new java.lang.Object[] { p0 });
		}
	}


	public FlyoutPageRendererExt (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == FlyoutPageRendererExt.class) {
            int seed__ = RandomSource.nextInt();
String __key12 = TransformingCollector5.decodeString("", (short) (seed__ ^ 0xffffb2bc));
// Two consecutive reads give separate keys for the two-key decoder below: mod_ is seed___ XOR
// -3063 and inc_ is seed____ XOR -21711.
int seed___ = RandomSource2.initAndGetInt();
int seed____ = RandomSource2.initAndGetInt();
short mod_ = (short) (~-3063 & seed___ | ~seed___ & ~0xbf6);
short inc_ = (short) ((seed____ | 0xffffab31) & (~seed____ | ~-21711));

mono.android.TypeManager.Activate (__key12, ArchiveReader.unscramble("", mod_, inc_), this, new java.lang.Object[] { p0, p1 });
		}
	}


	public FlyoutPageRendererExt (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == FlyoutPageRendererExt.class) {int seed_ = SeedSourceFive.nextValue();
String __key12 = NameDecoder.decodeName("", (short) ((seed_ | 0xeeb) & (~seed_ | ~3819)));int seed__ = RandomSource2.initAndGetInt();
short mod_ = (short) (~-13556 & seed__ | ~seed__ & ~0x34f3);int seed___ = RandomSource2.initAndGetInt();
short inc_ = (short) ((seed___ | 0xffff8a5c) & (~seed___ | ~-30116));int[] chars_ = new int["".length()];
        CharReader reader_ = new CharReader("");
        int len_ = 0;
        while (reader_.hasNext()) {
            int point_ = reader_.nextChar();
            CharCodec cls_ = CharCodec.forCode(point_);
            int rem_ = cls_.encodedLength(point_);
            // The offset for each position is (index*inc_) XOR mod_, and it is added to the
            // decoded value.
            chars_[len_] = cls_.mapChar((len_ * inc_ ^ mod_) + rem_);
            len_++;
        }
        String key_ = new String(chars_, 0, len_);


mono.android.TypeManager.Activate (__key12, key_, this, new java.lang.Object[] { p0, p1, p2 });
		}
	}


	// operation ids are reduced by a runtime key before being matched
	private Object dispatchReferenceOp (int serial_, Object... args_)
	{
		// The divisor depends on the current seed, so the same serial can land on different cases
		// if that seed changes between calls.
		serial_ %= (0x3a11b7a ^ SeedState.getSeed());
		java.util.ArrayList __forgedArray;
		switch (serial_) {
		case 2186:
			if (refList == null) refList = new java.util.ArrayList ();
			__forgedArray = (java.util.ArrayList) refList;
			// Adds without checking for duplicates, so an object added twice is held twice.
			__forgedArray.add (args_[0]);
			return null;
		case 2187:
			if (refList != null) refList.clear ();
			return null;
		}
		return super.dispatch (serial_, args_);
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Both reference methods send fixed numbers through the dispatcher instead of touching
		// refList directly.
		dispatchReferenceOp (196912, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchReferenceOp (49875);
	}

	@Override
	public java.lang.Object dispatch (int serial_, java.lang.Object... args_)
	{
		return dispatchReferenceOp (serial_, args_);
	}

	/**
	 * Created lazily on the first add, this list keeps its contents until a clear operation
	 * reaches the dispatcher.
	 */
	public java.util.ArrayList refList;
}
