/*
 * Lets a managed peer object be created for each instance of an entry renderer that is built
 * directly as this class. The class is registered at load time under a name rebuilt code point by
 * code point. Each constructor calls the parent constructor, then builds a type name and a
 * signature, either inline or through library decoders, and passes them with its arguments to
 * TypeManager.Activate. Numbered calls, including reference keeping, share one seed-reduced
 * dispatcher.
 */
package welvetix;

import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CombineFlow;
import app.flow.StringDecoderA;
import app.flow.ArrayOps3;
import app.flow.RandomSource2;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;

import mono.android.TypeManager;

public class TextEntryRenderer
	extends crc643f46942d9dd1fff9.EntryRenderer
{
	

	public static final String __md_methods = "";
	static {
		// Decode the registered type name code point by code point
		short key=(short)(StateTableRandom.nextInt()^0x2ad9);
		int r0=StateTableRandom.nextInt();
		// ~8061&r0|~r0&0x1f7d is r0 XOR 0x1f7d, because 8061 equals 0x1f7d.
		short offset=(short)(~8061&r0|~r0&0x1f7d);
		int[] buf=new int["".length()];
		CharReader reader=new CharReader("");
		int n=0;
		while (reader.hasNext()) {
			int cp=reader.nextCodePoint();
			CharCodec cc=CharCodec.forCodePoint(cp);
			// Both the key plus the position and the offset are subtracted, so position n shifts
			// by key+n+offset.
			buf[n]=cc.fromValue(cc.toValue(cp)-(key+n)-offset);
			n++;
		}
		mono.android.Runtime.register(new String(buf,0,n),
				TextEntryRenderer.class,
		__md_methods);
	}

	public TextEntryRenderer(android.content.Context p0) {
		super(p0);
		if (getClass() == TextEntryRenderer.class) {
			int r0=ConstantSource.value();
			// ~-28518 is 0x6f65, so this mask yields the complement of r0 XOR 0x6f65.
			String typeName=NameDecoder.decode("",(short)(~-28518&r0|~r0&~0x6f65));
			// Decode the constructor signature
			int r1=SeedState.getSeed();
			// Both key and mul come from separate getSeed() calls, each XORed with its own
			// constant (0x38af and 0xe03).
			short key=(short)((r1|0x38af)&(~r1|~14511));
			int r2=SeedState.getSeed();
			short mul=(short)((r2|0xe03)&(~r2|~3587));
			int[] buf=new int["".length()];
			CharReader reader=new CharReader("");
			int n=0;
			while (reader.hasNext()) {
				int cp=reader.nextCodePoint();
				CharCodec cc=CharCodec.forCodePoint(cp);
				int v=cc.toValue(cp);
				// Slot n adds key ^ (n*mul); at n=0 this is just key.
				buf[n]=cc.fromValue((key^(n*mul))+v);
				n++;
			}
			TypeManager.Activate(
					typeName,
					new String(buf,0,n)
					,this
					,new Object[]{p0});
		}
	}

	public TextEntryRenderer(android.content.Context p0, android.util.AttributeSet p1) {
		super(p0, p1);
		if (getClass() == TextEntryRenderer.class) {
			int r0=RandomSource2.initAndGetInt();
			// As in the first constructor, ~-27212 equals 0x6a4b, so the key is the complement of
			// r0 XOR 0x6a4b.
			String typeName=CombineFlow.decode("",(short)(~-27212&r0|~r0&~0x6a4b));
			int r1=RandomSource2.initAndGetInt();
			int r2=RandomSource2.initAndGetInt();
			TypeManager.Activate(
					typeName
					,ArrayOps3.decodeText("",(short)((r1|0xffffbb5f)&(~r1|~-17569)),(short)((r2|0xffffdaae)&(~r2|~-9554)))
					,this
					,new Object[]{p0, p1});
		}
	}

	public TextEntryRenderer(android.content.Context p0, android.util.AttributeSet p1, int p2) {
		super(p0, p1, p2);
		if (getClass() == TextEntryRenderer.class) {
			// Decode the managed type name code point by code point
			short key=(short)(RandomSource.nextInt()^0xffff97c2);
			int r0=RandomSource.nextInt();
			short offset=(short)((r0|0xffffe962)&(~r0|~-5790));
			int[] buf=new int["".length()];
			CharReader reader=new CharReader("");
			int n=0;
			while (reader.hasNext()) {
				int cp=reader.nextCodePoint();
				CharCodec cc=CharCodec.forCodePoint(cp);
				int v=cc.toValue(cp);
				// Here the key and position are added and the offset subtracted.
				buf[n]=cc.fromValue(key+n+v-offset);
				n++;
			}
			String typeName=new String(buf,0,n);
			int r1=ConstantSource.value();
			TypeManager.Activate(
					typeName
					,StringDecoderA.decode("",(short)((r1|0xffff82fc)&(~r1|~-32004)))
					,this
					,new Object[]{p0, p1, p2});
		}
	}

	
	/**
	 * Created lazily on the first add-reference call; the clear call empties it but keeps the list
	 * object.
	 */
	public java.util.ArrayList refList;

	// The opcode is reduced modulo a runtime key; 2186 adds a reference, 2187 clears them,
	// anything else goes to the superclass.
	private Object handleCall(int __n, java.lang.Object... arg2) {
		// A negative __n gives a non-positive remainder that reaches the default branch, which
		// forwards the reduced code rather than __n.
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
        // 57822 must reduce to 2186 under the current seed for arg1 to be stored.
        handleCall(57822,arg1);
    }

	@Override
    public void monodroidClearReferences() {
        // No arguments are passed, so only the clear case, which does not read arg2, handles this
        // call.
        handleCall(308185);
    }

    @Override
	public Object invoke(int __n, java.lang.Object... arg2) {
        // Outside callers get the same opcode reduction as the monodroid methods.
        return handleCall(__n,arg2);
	}
}
