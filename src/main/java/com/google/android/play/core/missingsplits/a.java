/*
 * Inspects and changes the enabled state of this app's own providers, receivers and services
 * through its PackageManager, calling each platform method reflectively by a class and method name
 * built at run time. The helper methods forward a fixed code to one dispatcher, which picks a case
 * from the remainder of that code by a divisor mixed with SeedState. One case gathers the
 * components from the package's PackageInfo; another asks each component for its state and reports
 * whether all return 2; others write state 2 or 0 to every gathered component. The Context and
 * PackageManager given to the constructor are the only instance state.
 */
package com.google.android.play.core.missingsplits;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.google.android.play.core.internal.ag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.flow.ShortArraySequence;
import app.flow.ConstantProvider485;
import app.flow.SeedState;
import app.flow.RandomSource;
import app.flow.StateTableRandom;
import app.flow.ConstantSource;
import app.flow.CollectionOps;
import app.flow.CombineFlow;
import app.flow.ArrayIterable;
import app.flow.ClassNameEnumerator;
import app.flow.RandomSource2;
import app.flow.StringDecoderF;
import app.flow.TransformingCollector5;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.NameDecoder;
import app.flow.MersenneTwister;

public final class a {

  /**
   * Shared ag instance whose a, d and e methods the cases call with a string built at run time and
   * an argument array.
   */
  public static final ag a = new ag(ClassNameEnumerator.decrypt("",
      (short) (ConstantSource.getValue() ^ 0xffffa414)));

  /**
   * Read only by the gathering case, to get this app's package name.
   */
  public final Context b;
  /**
   * Receiver of every reflective call in the dispatcher.
   */
  public final PackageManager c;

  public a(Context b, PackageManager c) {
    this.b = b;
    this.c = c;
  }

  /**
   * Packs the list and the state as positional arguments; the writer case reads args[0] as a List
   * of ComponentInfo and args[1] as a boxed int, so this order must hold.
   */
  private final void d(List components, int state) throws Throwable {
    Ꭰπ(337796, components, state);
  }

  /**
   * Returns the list the dispatcher builds; the gathering case yields an empty list rather than
   * null when the package lookup fails.
   */
  private final List e() throws Throwable {
    return (List) Ꭰπ(31799);
  }

  // Runs the operation selected by the given code.
  private Object Ꭰπ(int code, Object... args) throws Throwable {
    Object output = null;
    // Which case a code reaches depends on the remainder of code divided by a value mixed with
    // SeedState; a remainder with no matching case returns null.
    switch (code % (0x3a11b7a ^ SeedState.getValue())) {
      case 1: {
        // A fresh component list is gathered on every call; nothing is cached between checks.
        Iterator iterator = e().iterator();
        boolean allDisabled;
        while (true) {
          boolean hasNext = iterator.hasNext();
          // Reset on each pass so that only running out of components leaves the result true.
          allDisabled = false;
          // Reached after every component returned 2, or at once for an empty list, which also
          // yields true.
          if (!hasNext) {
            ag logger = a;
            Object[] logArgs = new Object[0];
            short key = (short) (ConstantSource.getValue() ^ 0xffff9a4d);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
              int codePoint = reader.next();
              CharCodec charClass = CharCodec.of(codePoint);
              int value = charClass.decode(codePoint);
              short[] table = CollectionOps.TABLE;
              short tableKey = table[index % table.length];
              // Each code point is shifted back by the key plus its index, XORed with a table
              // entry chosen by index modulo the table length.
              codePoints[index] = charClass.encode(value - ((key + index) ^ tableKey));
              index++;
            }
            logger.a(new String(codePoints, 0, index), logArgs);
            allDisabled = true;
            break;
          }

          ComponentInfo info = (ComponentInfo) iterator.next();
          PackageManager packageManager = this.c;
          ComponentName componentName = new ComponentName(info.packageName, info.name);
          short classKey = (short) (ConstantProvider485.getValue() ^ 0x77bc);
          int classSeed = ConstantProvider485.getValue();
          // Class and parameter type are both loaded by names built at run time; the single
          // parameter type must accept the ComponentName passed below.
          Class<?> managerClass = Class.forName(ShortArraySequence.decodeString("",
              classKey, (short) (classSeed ^ 0x5fd1)));
          Class[] parameterTypes = new Class[1];
          int typeSeed = MersenneTwister.nextInt();
          parameterTypes[0] = Class.forName(CombineFlow.decryptString("",
              (short) (typeSeed ^ 0x4bc6)));
          Object[] invokeArgs = {componentName};
          short offset = (short) (MersenneTwister.nextInt() ^ 0x9d5);
          short shift = (short) (MersenneTwister.nextInt() ^ 0xbef);
          int[] nameCodePoints = new int["".length()];
          CharReader nameReader = new CharReader("");
          int nameIndex = 0;
          while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            int value = charClass.decode(codePoint);
            // Each code point is shifted by the index-based offset and then by the second value.
            nameCodePoints[nameIndex] = charClass.encode(value - (offset + nameIndex) + shift);
            nameIndex++;
          }
          Method method = managerClass.getMethod(new String(nameCodePoints, 0, nameIndex),
              parameterTypes);

          Object state;
          try {
            method.setAccessible(true);
            state = method.invoke(packageManager, invokeArgs);
          } catch (InvocationTargetException exception) {
            // Unwraps the reflection wrapper so callers see the exception the platform method
            // itself threw.
            throw exception.getCause();
          }

          // Stops at the first component whose state is not 2.
          if (((Integer) state).intValue() == 2) {
            continue;
          }
          // Any other value is logged once and ends the scan with the result false; the cast
          // assumes the invoked method returns an int.
          ag logger = a;
          Object[] logArgs = new Object[0];
          short messageKey = (short) (RandomSource2.initAndGetInt() ^ 0xfffff252);
          int messageSeed = RandomSource2.initAndGetInt();
          logger.a(ArrayIterable.decryptString("",
              messageKey, (short) (messageSeed ^ 0xffffc67d)), logArgs);
          break;
        }
        // Boxed into output so that a() can unbox it as a Boolean.
        output = allDisabled;
        break;
      }
      // Logs, then writes state 2 to every gathered component through the writer case.
      case 2: {
        ag logger = a;
        Object[] logArgs = new Object[0];
        short key = (short) (RandomSource2.initAndGetInt() ^ 0xffffc2d5);
        int stepSeed = RandomSource2.initAndGetInt();
        short step = (short) (stepSeed ^ -23140);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec charClass = CharCodec.of(codePoint);
          int value = charClass.decode(codePoint);
          short[] table = CollectionOps.TABLE;
          short tableKey = table[index % table.length];
          codePoints[index] = charClass.encode(value - (tableKey ^ (index * step + key)));
          index++;
        }
        logger.d(new String(codePoints, 0, index), logArgs);
        d(e(), 2);
        break;
      }
      // Same pattern as the previous case but writes state 0; the component list is gathered anew
      // here too.
      case 3: {
        ag logger = a;
        Object[] logArgs = new Object[0];
        short key = (short) (RandomSource.nextInt() ^ 0xffffb0a1);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharCodec charClass = CharCodec.of(codePoint);
          int value = charClass.decode(codePoint);
          codePoints[index] = charClass.encode(value - (key + key + key + index));
          index++;
        }
        logger.d(new String(codePoints, 0, index), logArgs);
        d(e(), 0);
        break;
      }
      case 6: {
        // Positional arguments come from d(): the component list first, then the state to write.
        List componentInfos = (List) args[0];
        int state = (Integer) args[1];

        for (ComponentInfo info : (List<ComponentInfo>) componentInfos) {
          PackageManager packageManager = this.c;
          ComponentName componentName = new ComponentName(info.packageName, info.name);
          int classSeed = MersenneTwister.nextInt();
          Class<?> managerClass = Class.forName(StringDecoderF.decrypt("",
              (short) (classSeed ^ 0x5576)));
          // The method is looked up with three parameters: a class loaded by name for the
          // component, then two ints.
          Class[] parameterTypes = new Class[3];
          short key = (short) (MersenneTwister.nextInt() ^ 0x41ab);
          short step = (short) (MersenneTwister.nextInt() ^ 0x73b9);
          int[] typeCodePoints = new int["".length()];
          CharReader typeReader = new CharReader("");
          int typeIndex = 0;
          while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            int value = charClass.decode(codePoint);
            short[] table = CollectionOps.TABLE;
            short tableKey = table[typeIndex % table.length];
            typeCodePoints[typeIndex] =
                charClass.encode(((key + key + typeIndex * step) ^ tableKey) + value);
            typeIndex++;
          }
          parameterTypes[0] = Class.forName(new String(typeCodePoints, 0, typeIndex));
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          // Every component gets the same requested state and a constant 1 as the two int
          // arguments.
          Object[] invokeArgs = {componentName, state, 1};
          short nameKey = (short) (ConstantSource.getValue() ^ 0xffff8a39);
          int[] nameCodePoints = new int["".length()];
          CharReader nameReader = new CharReader("");
          int nameIndex = 0;
          while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            int value = charClass.decode(codePoint);
            nameCodePoints[nameIndex] = charClass.encode(nameKey + nameKey + nameKey + nameIndex + value);
            nameIndex++;
          }
          Method method = managerClass.getMethod(new String(nameCodePoints, 0, nameIndex),
              parameterTypes);

          // No result is kept; if one call fails, its cause is rethrown and the components after
          // it in the list are left unchanged.
          try {
            method.setAccessible(true);
            method.invoke(packageManager, invokeArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getCause();
          }
        }
        break;
      }
      case 7: {
        try {
          ArrayList components = new ArrayList<>();
          // Assigned before filling so the same list object is returned once the arrays are
          // appended.
          output = components;
          PackageManager packageManager = this.c;
          String packageName = b.getPackageName();
          int classSeed = StateTableRandom.nextInt();
          String className = ArrayIterable.decryptClassName("",
              (short) (classSeed ^ 0x5abc));
          Class managerClass = Class.forName(className);
          Class[] parameterTypes = new Class[2];
          String argumentClassName = TransformingCollector5.decrypt("",
              (short) (RandomSource2.initAndGetInt() ^ 0xffff9e21));
          parameterTypes[0] = Class.forName(argumentClassName);
          parameterTypes[1] = int.class;
          // The reflective call receives this app's own package name and the fixed int 526.
          Object[] invokeArgs = {packageName, 526};
          short key = (short) (ConstantProvider485.getValue() ^ 0x698f);
          short shift = (short) (ConstantProvider485.getValue() ^ 0x3688);
          int[] codePoints = new int["".length()];
          CharReader reader = new CharReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec charClass = CharCodec.of(codePoint);
            codePoints[index] = charClass.encode(charClass.decode(codePoint) - (key + index) - shift);
            index++;
          }
          String methodName = new String(codePoints, 0, index);
          Method method = managerClass.getMethod(methodName, parameterTypes);

          Object result;
          try {
            method.setAccessible(true);
            result = method.invoke(packageManager, invokeArgs);
          } catch (InvocationTargetException exception) {
            // Unwrapping matters here: a NameNotFoundException thrown by the platform method
            // reaches the outer catch below only because its cause is rethrown.
            throw exception.getCause();
          }

          PackageInfo info = (PackageInfo) result;
          // Providers, then receivers, then services are appended in that order; a null array is
          // skipped, so a package lacking one kind still yields the others.
          ProviderInfo[] providers = info.providers;
          if (providers != null) {
            Collections.addAll(components, providers);
          }

          ActivityInfo[] receivers = info.receivers;
          if (receivers != null) {
            Collections.addAll(components, receivers);
          }

          ServiceInfo[] services = info.services;
          if (services != null) {
            Collections.addAll(components, services);
          }
          break;
        } catch (PackageManager.NameNotFoundException exception) {
          ag logger = a;
          Object[] logArgs = {exception};
          logger.e(NameDecoder.decodeName("",
              (short) (ConstantProvider485.getValue() ^ 0x4478)), logArgs);
          output = Collections.emptyList();
        }
        break;
      }
      default:
        return null;
    }
    return output;
  }

  /**
   * Casts the dispatcher's result to Boolean and unboxes it, so the code must reach the
   * state-checking case; a null result from the default branch would throw on unboxing.
   */
  public final boolean a() throws Throwable {
    return (Boolean) Ꭰπ(147039);
  }

  /**
   * Forwards a fixed code and discards any result.
   */
  public final void b() throws Throwable {
    Ꭰπ(262286);
  }

  /**
   * Forwards a different fixed code and likewise discards any result.
   */
  public final void c() throws Throwable {
    Ꭰπ(194729);
  }

  /**
   * Exposes the dispatcher with any code; the varargs array is passed through unchanged, as the
   * writer case's positional reads expect.
   */
  public Object νǗ(int code, Object... args) throws Throwable {
    return Ꭰπ(code, args);
  }
}
