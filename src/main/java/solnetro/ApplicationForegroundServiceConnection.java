package solnetro;

import app.flow.ConstantProvider485;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.SemaphoreCancelHandler;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.StringDecoderC;
import app.flow.TokenEnumerator;

public class ApplicationForegroundServiceConnection
	implements
		mono.android.IGCUserPeer,
		android.content.ServiceConnection
{
	public static final String __md_methods;
	static {
		
    int randomSeed = RandomSource2.initAndGetInt();
    int key1 = (randomSeed | 0xffffd5cb) & (~randomSeed | ~-10805);
    key1 = (short) key1;
    int randomSeed2 = RandomSource2.initAndGetInt();
    int key2 = randomSeed2 ^ 0xffffd9da;
    __md_methods = SemaphoreCancelHandler.decodeString("", (short) key1, (short) key2);

    String part1 = ParameterCountComparator.unscramble("", (short) (ConstantProvider485.getValue() ^ 0xdb0));
    Class<?> clazz = ApplicationForegroundServiceConnection.class;
    int randomSeed3 = StateTableRandom.nextInt();
    int key3 = ~23659 & randomSeed3 | ~randomSeed3 & 0x5c6b;
    key3 &= 0xffff; // keep it within short range
    String part2 = TokenEnumerator.decodeString("", (short) key3);
    mono.android.Runtime.register(part1, clazz, part2);

	}


	public ApplicationForegroundServiceConnection ()
	{
		super ();
		if (getClass () == ApplicationForegroundServiceConnection.class) {
			Object[] objArray = new Object[0];
			short rand2 = (short) (ConstantProvider485.getValue() ^ 0xa62) ;
			short rand1 = (short) (ConstantProvider485.getValue() ^  0x6b24);
			mono.android.TypeManager.Activate(StringDecoderC.decode("",rand2, rand1), "", this, objArray);
		}
	}


	public java.util.ArrayList refList;

    // Routes calls by opcode; the divisor is derived from a runtime value.
    private Object dispatch(int op, Object... args) {
        switch (op % (0x3a11b7a ^ SeedState.getSeed())) {
            case 2186: {
                Object obj = args[0];
                if (refList == null)
                    refList = new java.util.ArrayList();
                refList.add(obj);
                return null;
            }
            case 2187: {
                if (refList != null)
                    refList.clear();
                return null;
            }
            case 2337:
                n_onBindingDied((android.content.ComponentName) args[0]);
                return null;
            case 2710:
                n_onNullBinding((android.content.ComponentName) args[0]);
                return null;
            case 2857:
                n_onServiceConnected((android.content.ComponentName) args[0], (android.os.IBinder) args[1]);
                return null;
            case 2860:
                n_onServiceDisconnected((android.content.ComponentName) args[0]);
                return null;
        }
        return null;
    }

    @Override
    public void monodroidAddReference(Object self) {
        dispatch(336002, self);
    }

    @Override
    public void monodroidClearReferences() {
        dispatch(367796 - 1);
    }


	@Override
	public void onBindingDied (android.content.ComponentName p0)
	{
		dispatch(228855, p0);
	}

	private native void n_onBindingDied (android.content.ComponentName p0);


	@Override
	public void onNullBinding (android.content.ComponentName p0)
	{
		dispatch(296786, p0);
	}

	private native void n_onNullBinding (android.content.ComponentName p0);


	@Override
	public void onServiceConnected (android.content.ComponentName p0, android.os.IBinder p1)
	{
		dispatch(58493, p0, p1);
	}

	private native void n_onServiceConnected (android.content.ComponentName p0, android.os.IBinder p1);


	@Override
	public void onServiceDisconnected (android.content.ComponentName p0)
	{
		dispatch(308858, p0);
	}

	private native void n_onServiceDisconnected (android.content.ComponentName p0);

    @Override
    public Object νǗ(int op, Object... args) {
        return dispatch(op, args);
    }

}
