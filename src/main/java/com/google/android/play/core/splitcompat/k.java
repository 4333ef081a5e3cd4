/*
 * Opens a split's APK reflectively, picks at most one archive entry per file name from those
 * matching pattern b, preferring the device's ABI order, and hands the chosen entries to a
 * processor callback while the archive is still open. a() compares storage c with the installed
 * splits: it calls c.k for listed names that no installed split carries, and c.l for stored files
 * that a fresh pass of e did not report. b(q) collects through a callback and can return null when
 * a shared flag is cleared. f compares each chosen entry's target file with a length read from its
 * ZipEntry and reports the result; c and d wrap f. The static entry points rethrow any throwable
 * unchanged through sneakyThrow.
 */
package com.google.android.play.core.splitcompat;

import android.os.Build;

import com.google.android.play.core.internal.bz;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.flow.ArrayIterable;
import app.flow.BaseKey;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.ConstantProvider485;
import app.flow.ConstantsDummy;
import app.flow.FormatDecoder;
import app.flow.KeyTable;
import app.flow.LabelDecoder;
import app.flow.MaskKey;
import app.flow.MessageDecoder;
import app.flow.OffsetKey;
import app.flow.RandomSource2;
import app.flow.ShiftKey;
import app.flow.ShortArraySequence;
import app.flow.SingleKeyDecoder;
import app.flow.StringDecoderA;
import app.flow.SymbolDecoder;
import app.flow.TemplateDecoder;
import app.flow.TextDecoder;

/**
 * Scans installed split APKs for per-ABI entries and keeps their extracted copies in sync.
 */
public final class k {

  /**
   * Compiled once in the static block and shared by every call to e. e uses full-string matches()
   * and reads group 1 as the ABI and group 2 as the file name, so the expression must define at
   * least two capture groups.
   */
  public static final Pattern b;

  /**
   * Storage given to the constructor. a() and f call it to map a split and entry name to a File,
   * to list installed splits, stored names and stored files, and to act on the leftovers.
   */
  public final c c;

  static {
    // The pattern text is derived from runtime values read here at class load, so it is fixed for
    // the life of the class.
    int value = ConstantsDummy.getValue();
    int value1 = ConstantsDummy.getValue();
    b = Pattern.compile(TextDecoder.decode("",
        (short) (~-25466 & value | ~value & ~0x6379), (short) (~-9401 & value1 | ~value1 & ~0x24b8)));
  }

  /**
   * Keeps the storage reference only and does no work, so nothing is read from the device until
   * a(), b or f runs.
   */
  public k(c storage) {
    this.c = storage;
  }

  /**
   * Static form of f: it passes the arguments through and rethrows any failure unchanged, so
   * checked exceptions from f reach the caller unwrapped.
   */
  public static void c(k loader, q split, Set entries, i callback)
      throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
      NoSuchMethodException {
    try {
      loader.f(split, entries, callback);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs f with a g callback built over a fresh set, the split and the given ZipFile, then returns
   * that set. The set is empty when entries is empty, and a new set is returned on every call.
   */
  public static Set d(k loader, Set entries, q split, ZipFile zipFile)
      throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
      NoSuchMethodException {
    try {
      HashSet result = new HashSet<>();
      loader.f(split, entries, new g(result, split, zipFile));
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Groups the APK's entries by ABI, keeps the first entry per file name in the device's ABI
  // order and hands them to the processor; the archive is closed afterwards.
  public static void e(q split, h processor)
      throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
      NoSuchMethodException {
    try {
      // The split's APK file, from split.a(), is the only argument passed to the reflective
      // constructor below.
      File apk = split.a();
      int shiftValue = ShiftKey.get();
      short shift = (short) ((shiftValue | 0x2101) & (~shiftValue | ~8449));
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int length = 0;
      while (reader.hasNext()) {
        int point = reader.next();
        CharCodec mapper = CharCodec.of(point);
        codes[length] = mapper.fromOrdinal(mapper.toOrdinal(point) - (shift + shift + length));
        length++;
      }
      Class<?> zipFileClass = Class.forName(new String(codes, 0, length));
      Class[] constructorTypes = new Class[1];
      int value1 = RandomSource2.initAndGetInt();
      short mask = (short) (~-24778 & value1 | ~value1 & ~0x60c9);
      int value2 = RandomSource2.initAndGetInt();
      short factor = (short) (~-31661 & value2 | ~value2 & ~0x7bac);
      codes = new int["".length()];
      reader = new CharReader("");
      length = 0;
      while (reader.hasNext()) {
        int point = reader.next();
        CharCodec mapper = CharCodec.of(point);
        codes[length] = mapper.fromOrdinal((length * factor ^ mask) + mapper.toOrdinal(point));
        length++;
      }
      constructorTypes[0] = Class.forName(new String(codes, 0, length));
      Object[] constructorArgs = {apk};
      Constructor<?> constructor = zipFileClass.getConstructor(constructorTypes);
      Object opened;
      try {
        constructor.setAccessible(true);
        opened = constructor.newInstance(constructorArgs);
      } catch (InvocationTargetException ex) {
        // Unwraps the reflective wrapper so the constructor's own exception, for example an
        // IOException for an unreadable APK, propagates as itself.
        throw ex.getCause();
      }
      ZipFile zipFile = (ZipFile) opened;
      try {
        String splitName = split.b();
        // Maps each ABI string to a set of j objects. A j pairs a ZipEntry (field b) with the file
        // name from group 2 (field a).
        Map entriesByAbi = new HashMap<>();
        String zipClassName = SingleKeyDecoder.decode("", (short) (BaseKey.get() ^ 0x7744));
        Class<?> zipClass = Class.forName(zipClassName);
        Class[] noTypes = new Class[0];
        Object[] noArgs = new Object[0];
        short offset = (short) (ConstantProvider485.getConstant() ^ 0x16ab);
        int value3 = ConstantProvider485.getConstant();
        short add = (short) ((value3 | 0x7161) & (~value3 | ~29025));
        codes = new int["".length()];
        reader = new CharReader("");
        length = 0;
        while (reader.hasNext()) {
          int point = reader.next();
          CharCodec mapper = CharCodec.of(point);
          int shifted = mapper.toOrdinal(point) - (offset + length);
          codes[length] = mapper.fromOrdinal(shifted + add);
          length++;
        }
        Method entriesMethod = zipClass.getMethod(new String(codes, 0, length), noTypes);
        Object listed;
        try {
          entriesMethod.setAccessible(true);
          listed = entriesMethod.invoke(zipFile, noArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getCause();
        }
        Enumeration entries = (Enumeration) listed;
        // hasMore is read before the decode call that follows it, so the loop ends only after that
        // call has run on the final pass.
        while (true) {
          boolean hasMore = entries.hasMoreElements();
          short lead = (short) (MaskKey.get() ^ 0xfffff7b0);
          int value4 = MaskKey.get();
          MessageDecoder.decode("", lead, (short) ((value4 | 0xffff9cba) & (~value4 | ~-25414)));
          if (!hasMore) {
            break;
          }
          ZipEntry entry = (ZipEntry) entries.nextElement();
          int value5 = ConstantsDummy.getValue();
          String entryClassName =
              SymbolDecoder.decode("", (short) ((value5 | 0xffffb7da) & (~value5 | ~-18470)));
          Class<?> entryClass = Class.forName(entryClassName);
          Class[] entryTypes = new Class[0];
          Object[] entryArgs = new Object[0];
          int value6 = ConstantsDummy.getValue();
          int value7 = ConstantsDummy.getValue();
          String nameMethodName = LabelDecoder.decode("",
              (short) ((value6 | 0xffff823b) & (~value6 | ~-32197)),
              (short) (~-3060 & value7 | ~value7 & ~0xbf3));
          Method nameMethod = entryClass.getMethod(nameMethodName, entryTypes);
          Object nameResult;
          try {
            nameMethod.setAccessible(true);
            nameResult = nameMethod.invoke(entry, entryArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getCause();
          }
          String entryName = (String) nameResult;
          Matcher matcher = b.matcher(entryName);
          // Entries whose whole name does not match b are skipped and never reach the processor.
          if (!matcher.matches()) {
            continue;
          }
          String abi = matcher.group(1);
          String fileName = matcher.group(2);
          Object[] foundArgs = {splitName, fileName, abi};
          int value8 = ConstantProvider485.getConstant();
          short step = (short) (~7609 & value8 | ~value8 & 0x1db9);
          codes = new int["".length()];
          reader = new CharReader("");
          length = 0;
          while (reader.hasNext()) {
            int point = reader.next();
            CharCodec mapper = CharCodec.of(point);
            int tripled = step + step + step;
            codes[length] = mapper.fromOrdinal(mapper.toOrdinal(point) - (tripled + length));
            length++;
          }
          String.format(new String(codes, 0, length), foundArgs);
          // Creates each ABI's set on first use, so only ABIs that actually occur among matching
          // entries become keys.
          Set abiEntries = (Set) entriesByAbi.get(abi);
          if (abiEntries == null) {
            abiEntries = new HashSet<>();
            entriesByAbi.put(abi, abiEntries);
          }
          abiEntries.add(new j(entry, fileName));
        }
        // Maps a file name to the single j kept for it. Because SUPPORTED_ABIS is walked in order,
        // the first listed ABI that supplies a name wins. If "arm64-v8a" precedes "armeabi-v7a"
        // and both supply "libx.so", the arm64-v8a entry is kept and the other is dropped.
        Map entriesByName = new HashMap<>();
        // ABIs found in the APK but missing from Build.SUPPORTED_ABIS are never visited, so their
        // entries are ignored.
        for (String abi : Build.SUPPORTED_ABIS) {
          if (entriesByAbi.containsKey(abi)) {
            Object[] abiArgs = {abi};
            String.format(FormatDecoder.decode("", (short) (MaskKey.get() ^ 0xffffd5f5)), abiArgs);
            for (j abiEntry : (Set<j>) entriesByAbi.get(abi)) {
              // Keeps the first j seen for a name. Within one ABI's HashSet the iteration order is
              // unspecified, so if one ABI holds two entries with the same name, either may be
              // kept.
              if (entriesByName.containsKey(abiEntry.a)) {
                Object[] duplicateArgs = {abiEntry.a, abi};
                int value9 = BaseKey.get();
                short start = (short) ((value9 | 0x5d06) & (~value9 | ~23814));
                int value10 = BaseKey.get();
                short tail = (short) ((value10 | 0x2f42) & (~value10 | ~12098));
                codes = new int["".length()];
                reader = new CharReader("");
                length = 0;
                while (reader.hasNext()) {
                  int point = reader.next();
                  CharCodec mapper = CharCodec.of(point);
                  int sum = start + length + mapper.toOrdinal(point);
                  codes[length] = mapper.fromOrdinal(sum + tail);
                  length++;
                }
                String.format(new String(codes, 0, length), duplicateArgs);
              } else {
                entriesByName.put(abiEntry.a, abiEntry);
                Object[] keptArgs = {abiEntry.a, abi};
                String.format(TemplateDecoder.decode("",
                    (short) (ConstantProvider485.getConstant() ^ 0x20b4),
                    (short) (ConstantProvider485.getConstant() ^ 0xaea)), keptArgs);
              }
            }
          } else {
            Object[] skippedArgs = {abi};
            short start = (short) (OffsetKey.get() ^ 0x4cc3);
            codes = new int["".length()];
            reader = new CharReader("");
            length = 0;
            while (reader.hasNext()) {
              int point = reader.next();
              CharCodec mapper = CharCodec.of(point);
              codes[length] = mapper.fromOrdinal(start + length + mapper.toOrdinal(point));
              length++;
            }
            String.format(new String(codes, 0, length), skippedArgs);
          }
        }
        // The processor gets the open zipFile and a new set built from the kept entries, so
        // changes it makes to that set do not affect entriesByName. All of its reads must happen
        // in this call, before the reflective call on zipFile that follows.
        processor.a(zipFile, new HashSet<>(entriesByName.values()));
        int value11 = OffsetKey.get();
        short seed = (short) (~-16942 & value11 | ~value11 & ~0x422d);
        codes = new int["".length()];
        reader = new CharReader("");
        length = 0;
        while (reader.hasNext()) {
          int point = reader.next();
          CharCodec mapper = CharCodec.of(point);
          short[] table = KeyTable.values;
          codes[length] = mapper.fromOrdinal(
              (table[length % table.length] ^ (seed + seed + length)) + mapper.toOrdinal(point));
          length++;
        }
        Class<?> closeClass = Class.forName(new String(codes, 0, length));
        Class[] closeTypes = new Class[0];
        Object[] closeArgs = new Object[0];
        int value12 = OffsetKey.get();
        short base = (short) ((value12 | 0x5ea3) & (~value12 | ~24227));
        int value13 = OffsetKey.get();
        short scale = (short) (~31926 & value13 | ~value13 & 0x7cb6);
        codes = new int["".length()];
        reader = new CharReader("");
        length = 0;
        while (reader.hasNext()) {
          int point = reader.next();
          CharCodec mapper = CharCodec.of(point);
          short[] table = KeyTable.values;
          short tableValue = table[length % table.length];
          int mixed = tableValue ^ (base + base + length * scale);
          codes[length] = mapper.fromOrdinal(mixed + mapper.toOrdinal(point));
          length++;
        }
        // A no-argument method looked up by a runtime-built name and invoked on zipFile once the
        // processor returns.
        Method closeMethod = closeClass.getMethod(new String(codes, 0, length), closeTypes);
        try {
          closeMethod.setAccessible(true);
          closeMethod.invoke(zipFile, closeArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getCause();
        }
      } catch (IOException failure) {
        // Repeats the no-argument call on zipFile before the failure is rethrown.
        try {
          int value14 = RandomSource2.initAndGetInt();
          String closeClassName = ShortArraySequence.decodeString("",
              (short) ((value14 | 0xffffaf2e) & (~value14 | ~-20690)));
          Class<?> closeClass = Class.forName(closeClassName);
          Class[] closeTypes = new Class[0];
          Object[] closeArgs = new Object[0];
          int value15 = ConstantsDummy.getValue();
          short half = (short) (~-900 & value15 | ~value15 & ~0x383);
          codes = new int["".length()];
          reader = new CharReader("");
          length = 0;
          while (reader.hasNext()) {
            int point = reader.next();
            CharCodec mapper = CharCodec.of(point);
            int sum = half + half + length;
            codes[length] = mapper.fromOrdinal(sum + mapper.toOrdinal(point));
            length++;
          }
          Method closeMethod = closeClass.getMethod(new String(codes, 0, length), closeTypes);
          try {
            closeMethod.setAccessible(true);
            closeMethod.invoke(zipFile, closeArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getCause();
          }
        } catch (IOException closeFailure) {
          // If the repeated call also fails with IOException, both exceptions go to bz.a, and the
          // first failure is still the one thrown on the next line.
          bz.a(failure, closeFailure);
        }
        throw failure;
      }
    } catch (Throwable t) {
      // Rethrows whatever was caught unchanged, including causes unwrapped from reflective calls.
      throw sneakyThrow(t);
    }
  }

  // Reports each entry with its target file and whether the file's length matches a value read
  // from the entry.
  private final void f(q split, Set entries, i callback) throws Throwable {
    for (j entry : (Set<j>) entries) {
      // The target File comes from storage using split.b() and the file name held in the entry's
      // field a.
      File file = c.e(split.b(), entry.a);
      boolean exists = file.exists();
      boolean matches = false;
      // A missing file reports false without reading the ZipEntry at all.
      if (exists) {
        long length = file.length();
        ZipEntry zipEntry = entry.b;
        int value = OffsetKey.get();
        short key = (short) (~12211 & value | ~value & 0x2fb3);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
          int point = reader.next();
          CharCodec mapper = CharCodec.of(point);
          codes[count] = mapper.fromOrdinal(mapper.toOrdinal(point) - (count ^ key));
          count++;
        }
        Class<?> entryClass = Class.forName(new String(codes, 0, count));
        Class[] noTypes = new Class[0];
        Object[] noArgs = new Object[0];
        int value1 = MaskKey.get();
        Method getter = entryClass.getMethod(TextDecoder.decode("",
            (short) (~-19560 & value1 | ~value1 & ~0x4c67), (short) (MaskKey.get() ^ 0xffff9656)), noTypes);
        Object result;
        try {
          getter.setAccessible(true);
          result = getter.invoke(zipEntry, noArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getCause();
        }
        // The reflective result is cast to Long and unboxed, so any other type throws
        // ClassCastException. For example, a 4096-byte file and a value of 4096 give true, while
        // 4095 gives false.
        if (length == ((Long) result).longValue()) {
          matches = true;
        }
      }
      // The callback runs once for every element of entries, whether or not the file exists.
      callback.a(entry, file, matches);
    }
  }

  // Routes an operation id to c, d or e.
  public static Object dispatchStatic(int id, Object... args)
      throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
      NoSuchMethodException {
    // The divisor depends on BaseKey.get() at runtime. Java's % keeps the sign of id, so a
    // negative id gives a negative remainder and falls through to the default branch, which
    // returns null.
    switch (id % (0x3a11b7a ^ BaseKey.get())) {
      case 5:
        c((k) args[0], (q) args[1], (Set) args[2], (i) args[3]);
        return null;
      case 6:
        return d((k) args[0], (Set) args[1], (q) args[2], (ZipFile) args[3]);
      case 7:
        e((q) args[0], (h) args[1]);
        return null;
      default:
        // Unknown ids are ignored and return null instead of throwing.
        return null;
    }
  }

  public final Set a() throws Throwable {
    StringDecoderA.decode("", (short) (ConstantProvider485.getConstant() ^ 0x3b6c));
    short lead = (short) (ConstantsDummy.getValue() ^ 0xffff887f);
    int value = ConstantsDummy.getValue();
    ArrayIterable.decryptString("", lead, (short) (~-6935 & value | ~value & ~0x1b16));
    // The installed set is read once and reused by both passes below.
    Set installed = c.i();
    // The label lets a match in the inner loop skip straight to the next stored name. Each name is
    // compared against every installed split, so the pass costs names times splits comparisons.
    outer:
    for (String splitName : (List<String>) c.j()) {
      for (q split : (Set<q>) installed) {
        if (split.b().equals(splitName)) {
          continue outer;
        }
      }
      Object[] splitArgs = {splitName};
      String.format(SingleKeyDecoder.decode("", (short) (MaskKey.get() ^ 0xffff8035)), splitArgs);
      // Reached only when no installed split's b() equals this name.
      c.k(splitName);
    }
    Set result = new HashSet<>();
    for (q split : (Set<q>) installed) {
      Set extracted = new HashSet<>();
      // The f callback fills extracted for this split while e has the APK open. extracted must be
      // complete before it is compared with the stored files below.
      e(split, new f(this, extracted, split));
      // Each stored file for this split that the pass above did not report is passed to c.l. With
      // stored files {A, B} and extracted {A}, only B is passed on.
      for (File file : (Set<File>) c.m(split.b())) {
        if (!extracted.contains(file)) {
          Object[] fileArgs = {file.getAbsolutePath(), split.b(), split.a().getAbsolutePath()};
          short offset = (short) (RandomSource2.initAndGetInt() ^ 0xffff95f0);
          int value1 = RandomSource2.initAndGetInt();
          short add = (short) (~-3680 & value1 | ~value1 & ~0xe5f);
          int[] codes = new int["".length()];
          CharReader reader = new CharReader("");
          int length = 0;
          while (reader.hasNext()) {
            int point = reader.next();
            CharCodec mapper = CharCodec.of(point);
            codes[length] = mapper.fromOrdinal(mapper.toOrdinal(point) - (offset + length) + add);
            length++;
          }
          String.format(new String(codes, 0, length), fileArgs);
          c.l(file);
        }
      }
      // The result is the union of every split's extracted files and is empty when no split is
      // installed.
      result.addAll(extracted);
    }
    return result;
  }

  public final Set b(q split) throws Throwable {
    // The flag starts true and is shared with the e callback, which can change it. If it is false
    // after e returns, null is returned and any collected results are discarded.
    AtomicBoolean valid = new AtomicBoolean(true);
    Set result = new HashSet<>();
    e(split, new e(this, split, result, valid));
    if (valid.get()) {
      return result;
    }
    return null;
  }

  // Routes an operation id to a, b or f.
  public Object dispatch(int id, Object... args) throws Throwable {
    // Uses the same runtime modulus as dispatchStatic. Ids 1, 2 and 8 select a, b and f, and any
    // other remainder returns null.
    switch (id % (0x3a11b7a ^ BaseKey.get())) {
      case 1:
        return a();
      case 2:
        return b((q) args[0]);
      case 8:
        f((q) args[0], (Set) args[1], (i) args[2]);
        return null;
      default:
        return null;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as-is,
    // and the declared RuntimeException return type is never actually produced.
    throw (T) thrown;
  }
}
