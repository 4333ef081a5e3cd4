/*
 * Registers this renderer class with the Mono Android runtime when the class loads, and each
 * constructor asks the runtime to activate a matching managed peer with that constructor's
 * arguments. The type names handed to the runtime are rebuilt at run time from encoded literals,
 * keyed by values read from several seed helpers, so each name depends on those helpers' state at
 * that moment. Reference tracking and numbered operations all pass through one private dispatcher
 * that keeps objects in refList and forwards any other operation to the superclass.
 */
package welvetix;

import app.flow.ArgChecker;
import app.flow.ArrayIterable;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantSource;
import app.flow.MersenneTwister;
import app.flow.RandomSource;
import app.flow.RandomSource2;
import app.flow.SeedState;
import app.flow.StringDecoderC;

public class ExtendedButtonRenderer extends crc643f46942d9dd1fff9.ButtonRenderer
{
	public static final String __md_methods = "";

static {
        int seed = SeedState.getSeed();
        int seed1 = SeedState.getSeed();
        // Both short keys reduce to a seed XOR a constant: the first form equals seed ^ 0x57cf,
        // and the (a|b)&(~a|~b) form equals seed1 ^ 0x6ce, each truncated to 16 bits.
        String __s = StringDecoderC.decodeString("", (short) (~22479 & seed | ~seed & 0x57cf), (short) ((seed1 | 0x6ce) & (~seed1 | ~1742)));
        mono.android.Runtime.register (__s, ExtendedButtonRenderer.class, "");
    }


	public ExtendedButtonRenderer (android.content.Context p0)
	{
		super (p0);
		// Activation runs only when the runtime class is exactly this one, so a subclass
		// constructor that reaches super(p0) skips it here and is left to do its own.
		if (getClass () == ExtendedButtonRenderer.class) {int seed_ = RandomSource.nextInt();
        short mod_ = (short) (seed_ ^ 0xffff99db);
        int seed__ = RandomSource.nextInt();
        short inc_ = (short) (~-6776 & seed__ | ~seed__ & ~0x1a77);
        int[] chars_ = new int["".length()];
        CharReader reader_ = new CharReader("");
        int len_ = 0;
        // decode the obfuscated string one character at a time
        while (reader_.hasNext()) {
            int point_ = reader_.nextChar();
            CharCodec cls_ = CharCodec.forCode(point_);
            int rem_ = cls_.encodedLength(point_);
            // The step depends on position: at index 2 with inc_ = 3 the step is 6 before it is
            // XORed with mod_, so the same input character decodes differently at different
            // positions.
            int step_ = len_ * inc_;
            chars_[len_] = cls_.mapChar(rem_ - (step_ ^ mod_));
            len_++;
        }
        String key_ = new String(chars_, 0, len_);

            seed__ = ConstantSource.getValue();
        // This has the same XOR shape as above: (s|k)&(~s|~k) equals s ^ k, here with k =
        // 0xffffcf4c, keeping the low 16 bits.
        short mod__ = (short) ((seed__ | 0xffffcf4c) & (~seed__ | ~-12468));
        int[] chars__ = new int["".length()];
        CharReader reader__ = new CharReader("");
        int len__ = 0;
        while (reader__.hasNext()) {
            int point__ = reader__.nextChar();
            CharCodec cls__ = CharCodec.forCode(point__);
            int rem__ = cls__.encodedLength(point__);
            // The second name uses a plain additive offset of mod__ plus the index, with no
            // per-position multiplier.
            chars__[len__] = cls__.mapChar(mod__ + len__ + rem__);
            len__++;
        }
        String skey = new String(chars__, 0, len__);

// Passes both decoded names, this instance and the constructor argument, so the runtime can bind a
// managed object to this Java instance.
mono.android.TypeManager.Activate (key_, skey, this, new java.lang.Object[] { p0 });
		}
	}


	public ExtendedButtonRenderer (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == ExtendedButtonRenderer.class) {

            int seed_ = SeedState.getSeed();
        short mod_ = (short) (seed_ ^ 0x4daf);int[] chars_ = new int["".length()];
        CharReader reader_ = new CharReader("");
        int len_ = 0;
        while (reader_.hasNext()) {
            int point_ = reader_.nextChar();
            CharCodec cls_ = CharCodec.forCode(point_);
            int rem_ = cls_.encodedLength(point_);
            short[] table_ = CollectionOps.table;
            // Indexing with len_ % length wraps around the shared table, so a name longer than the
            // table reuses its entries from the start.
            short base_ = table_[len_ % table_.length];
            chars_[len_] = cls_.mapChar((base_ ^ (mod_ + mod_ + len_)) + rem_);
            len_++;
        }
        String key_ = new String(chars_, 0, len_);

            int seed__ = RandomSource2.initAndGetInt();
        short mod__ = (short) (seed__ ^ 0xffffa39f);int seed___ = RandomSource2.initAndGetInt();
        short inc_ = (short) (~-29358 & seed___ | ~seed___ & ~0x72ad);

// Both keys come in turn from the same source, so swapping these two reads would change the
// decoded name.
mono.android.TypeManager.Activate (key_, ArgChecker.decodeString("", mod__, inc_), this, new java.lang.Object[] { p0, p1 });
		}
	}


	public ExtendedButtonRenderer (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		// Here mod_ is seed_ XOR 20412 (0x4fbc), and the per-character offset 3*mod_ + index grows
		// by one at each position.
		if (getClass () == ExtendedButtonRenderer.class) {int seed_ = MersenneTwister.nextInt();
        short mod_ = (short) (~20412 & seed_ | ~seed_ & 0x4fbc);int[] chars_ = new int["".length()];
        CharReader reader_ = new CharReader("");
        int len_ = 0;
        while (reader_.hasNext()) {
            int point_ = reader_.nextChar();
            CharCodec cls_ = CharCodec.forCode(point_);
            int rem_ = cls_.encodedLength(point_);
            chars_[len_] = cls_.mapChar(mod_ + mod_ + mod_ + len_ + rem_);
            len_++;
        }
        String key_ = new String(chars_, 0, len_);

            int seed__ = MersenneTwister.nextInt();
        short mod__ = (short) ((seed__ | 0x55ca) & (~seed__ | ~21962));

mono.android.TypeManager.Activate (key_, ArrayIterable.decodeText("", mod__), this, new java.lang.Object[] { p0, p1, p2 });
		}
	}


	// operation ids are reduced by a runtime key before being matched
	private Object dispatchReferenceOp (int serial_, Object... args_)
	{
		// Java's % keeps the sign of the dividend, so a negative serial stays negative and falls
		// through to super.dispatch. Only the remainders 2186 and 2187 are handled here.
		serial_ %= (0x3a11b7a ^ SeedState.getSeed());
		java.util.ArrayList __forgedArray;
		switch (serial_) {
		case 2186:
			if (refList == null) refList = new java.util.ArrayList ();
			__forgedArray = (java.util.ArrayList) refList;
			// Case 2186 creates the list on first use and appends the first argument. Calling it
			// with no arguments throws ArrayIndexOutOfBoundsException.
			__forgedArray.add (args_[0]);
			return null;
		case 2187:
			// Clearing keeps the list object for reuse and does nothing if no list was ever
			// created.
			if (refList != null) refList.clear ();
			return null;
		}
		return super.dispatch (serial_, args_);
	}

	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The constant is reduced by the same runtime modulus inside the dispatcher before it is
		// matched.
		dispatchReferenceOp (355872, obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		dispatchReferenceOp (125381);
	}

	@Override
	public java.lang.Object dispatch (int serial_, java.lang.Object... args_)
	{
		// External callers get the same reduction, so a serial is treated alike whether it comes
		// in here or from the reference methods.
		return dispatchReferenceOp (serial_, args_);
	}

	/**
	 * Created on the first add and then kept, this list holds strong references to every object
	 * added until it is cleared.
	 */
	public java.util.ArrayList refList;
}
