/*
 * Lets a managed peer object be created for each instance of an editor renderer that is built
 * directly as this class. The static block registers the class under a name computed at load time.
 * Each constructor runs the parent constructor, then rebuilds a type name and a signature from
 * keys drawn from random or seed sources. It passes them, with its own arguments, to
 * TypeManager.Activate. Reference keeping and any other numbered call share one dispatcher, which
 * reduces each opcode by a divisor derived from the seed.
 */
package welvetix;

import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.ArrayIterable;
import app.flow.IndexedMapIterator;
import app.flow.RandomSource2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.MersenneTwister;

import mono.android.TypeManager;

public class TextEditorRenderer
	extends crc643f46942d9dd1fff9.EditorRenderer
{
	

	public static final String __md_methods = "";
	static {
		int r0=ConstantSource.value();
		int r1=ConstantSource.value();
		// Each short key equals r XOR the mask, because (r|A)&(~r|~B) is r^A when B has A's bit
		// pattern, as -7049 does with 0xffffe477.
		mono.android.Runtime.register(ArrayIterable.decryptString("",(short)((r0|0xffffe477)&(~r0|~-7049)),(short)((r1|0xffffe845)&(~r1|~-6075))),
				TextEditorRenderer.class,
		__md_methods);
	}

	public TextEditorRenderer(android.content.Context p0) {
		super(p0);
		// Only an exact instance activates here; a subclass instance skips this step.
		if (getClass() == TextEditorRenderer.class) {
			// Decode the managed type name code point by code point
			int r0=RandomSource.nextInt();
			short key=(short)((r0|0xffffb71b)&(~r0|~-18661));
			// Only the first n slots, the ones the loop filled, go into the resulting string.
			int[] buf=new int["".length()];
			CharReader reader=new CharReader("");
			int n=0;
			while (reader.hasNext()) {
				int cp=reader.nextCodePoint();
				CharCodec cc=CharCodec.forCodePoint(cp);
				int v=cc.toValue(cp);
				short[] table=CollectionOps.keyTable;
				// The value is shifted down by the table entry at n, taken modulo the table length
				// and XORed with key+n. With a 4-entry table, n=5 uses table[1].
				buf[n]=cc.fromValue(v-(table[n%table.length]^(key+n)));
				n++;
			}
			String typeName=new String(buf,0,n);
			// Decode the constructor signature
			short add=(short)(MersenneTwister.nextInt()^0x7d5f);
			short mul=(short)(MersenneTwister.nextInt()^0x3fbf);
			int[] sigBuf=new int["".length()];
			CharReader sigReader=new CharReader("");
			int m=0;
			while (sigReader.hasNext()) {
				int cp=sigReader.nextCodePoint();
				CharCodec cc=CharCodec.forCodePoint(cp);
				int v=cc.toValue(cp);
				short[] table=CollectionOps.keyTable;
				// The key grows with position: slot m subtracts table[m%len] ^ (m*mul+add).
				sigBuf[m]=cc.fromValue(v-(table[m%table.length]^(m*mul+add)));
				m++;
			}
			TypeManager.Activate(typeName,new String(sigBuf,0,m),this,new Object[]{p0});
		}
	}

	public TextEditorRenderer(android.content.Context p0, android.util.AttributeSet p1) {
		super(p0, p1);
		if (getClass() == TextEditorRenderer.class) {
			// Decode the managed type name code point by code point
			short key=(short)(MersenneTwister.nextInt()^0x6246);
			int[] buf=new int["".length()];
			CharReader reader=new CharReader("");
			int n=0;
			while (reader.hasNext()) {
				int cp=reader.nextCodePoint();
				CharCodec cc=CharCodec.forCodePoint(cp);
				int v=cc.toValue(cp);
				// This shift uses no table, only three times the key plus the position.
				buf[n]=cc.fromValue(v-(key+key+key+n));
				n++;
			}
			String typeName=new String(buf,0,n);
			// Decode the constructor signature
			int r0=RandomSource2.initAndGetInt();
			short sigKey=(short)((r0|0xffff9092)&(~r0|~-28526));
			int[] sigBuf=new int["".length()];
			CharReader sigReader=new CharReader("");
			int m=0;
			while (sigReader.hasNext()) {
				int cp=sigReader.nextCodePoint();
				CharCodec cc=CharCodec.forCodePoint(cp);
				sigBuf[m]=cc.fromValue((sigKey^m)+cc.toValue(cp));
				m++;
			}
			TypeManager.Activate(typeName,new String(sigBuf,0,m),this,new Object[]{p0, p1});
		}
	}

	public TextEditorRenderer(android.content.Context p0, android.util.AttributeSet p1, int p2) {
		super(p0, p1, p2);
		if (getClass() == TextEditorRenderer.class) {
			// Decode the managed type name code point by code point
			int r0=StateTableRandom.nextInt();
			short key=(short)((r0|0x219d)&(~r0|~8605));
			int r1=StateTableRandom.nextInt();
			short offset=(short)((r1|0x6f5c)&(~r1|~28508));
			int[] buf=new int["".length()];
			CharReader reader=new CharReader("");
			int n=0;
			while (reader.hasNext()) {
				int cp=reader.nextCodePoint();
				CharCodec cc=CharCodec.forCodePoint(cp);
				buf[n]=cc.fromValue(key+n+cc.toValue(cp)+offset);
				n++;
			}
			String typeName=new String(buf,0,n);
			int r2=SeedSourceFive.next();
			TypeManager.Activate(
					typeName,
					IndexedMapIterator.decode("",(short)(~1827&r2|~r2&0x723),(short)(SeedSourceFive.next()^0x219a))
					,this
					,new Object[]{p0, p1, p2});
		}
	}

	
	/**
	 * Created by the first add-reference call and only emptied by the clear call, never set back
	 * to null.
	 */
	public java.util.ArrayList refList;

	// The opcode is reduced modulo a runtime key; 2186 adds a reference, 2187 clears them,
	// anything else goes to the superclass.
	private Object dispatch(int __n, java.lang.Object... arg2) {
		// The divisor is recomputed from the current seed on each call. A negative __n leaves a
		// non-positive remainder that matches no case, and the default branch passes the reduced
		// code, not __n, to super.invoke.
		int code=__n%(0x3a11b7a^SeedState.getSeed());
		switch (code) {
		case 2186: {
			java.lang.Object ref=arg2[0];
			if (this.refList==null) {
				this.refList=new java.util.ArrayList<>();
			}
			this.refList.add(ref);
			break;
		}
		case 2187: {
			java.util.ArrayList refList=this.refList;
			if (refList!=null) {
				refList.clear();
			}
			break;
		}
		default:
			return super.invoke(code,arg2);
		}
		return null;
	}

	@Override
    public void monodroidAddReference(java.lang.Object arg1) {
        // arg1 is stored only if 280366 reduces to 2186 under the current seed; otherwise the call
        // goes to the superclass.
        dispatch(280366,arg1);
    }

	@Override
    public void monodroidClearReferences() {
        // No argument is passed, so this works only through the case that does not read arg2.
        dispatch(61797);
    }

    @Override
	public Object invoke(int __n, java.lang.Object... arg2) {
        // External invoke calls go through the same reduction as the monodroid methods.
        return dispatch(__n,arg2);
	}
}
