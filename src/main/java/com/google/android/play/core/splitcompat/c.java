/*
 * Manages directories and files under the app's private files directory, with one subtree named by
 * the app's version code, which is read once at construction. Each thin wrapper method passes a
 * fixed integer key, plus its arguments, to one of two switch dispatchers: Ꭱπ for instance work
 * and Ꭴπ for static helpers. The remainder of that key picks the case. Instance cases build paths
 * from other wrapper methods and then list entries, create directories or delete trees. Static
 * cases do recursive deletion, a canonical-path check that a child stays under its root, name
 * suffixing, and directory creation with a check that it worked.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.play.core.internal.ax;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CharShiftDecoder;
import app.flow.ConstantProvider;
import app.flow.ConstantSource;
import app.flow.DualKeyDecoder;
import app.flow.KeySource;
import app.flow.KeyTable;
import app.flow.RandomSource;
import app.flow.SeedSource;
import app.flow.SeedState;
import app.flow.ShortArraySequence;
import app.flow.SingleKeyDecoder;
import app.flow.StateTableRandom;
import app.flow.StringDecoderA;
import app.flow.SymbolDecoder;
import app.flow.TextDecoder;

public final class c {
  /**
   * Context used for the package lookup in the constructor and, lazily, as the source of the
   * files-directory root.
   */
  public final Context b;
  /**
   * Version code of the installed package, widened from int. Its decimal string names the
   * per-version directory that is kept and created.
   */
  public final long a;
  /**
   * Cached root directory, filled on first use from the context's files directory and reused
   * afterwards, so later calls skip the context.
   */
  public File c;

  public c(Context context) {
    try {
      this.b = context;
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      // Reads the app's version code through a reflective package lookup.
      int managerKey = KeySource.value();
      Class<?> managerClass = Class.forName(StringDecoderA.decode("",
          (short) (managerKey ^ 0xffffd213), (short) (KeySource.value() ^ 0xffff8df7)));
      Class<?>[] parameterTypes = {Class.forName(SingleKeyDecoder.decode("",
          (short) (KeyTable.value() ^ 0xaf8))), int.class};
      // The package name is the first argument and 0 is the int flag argument, matching the two
      // parameter types built just above.
      Object[] arguments = {packageName, 0};
      Method method = managerClass.getMethod(DualKeyDecoder.decode("",
          (short) (StateTableRandom.value() ^ 0xffffc55f), (short) (StateTableRandom.value() ^ 0xffffbe9e)), parameterTypes);
      Object packageInfo;
      try {
        // Allows the reflective call even if the resolved method is not normally accessible.
        // invoke then runs it against the real package manager.
        method.setAccessible(true);
        packageInfo = method.invoke(packageManager, arguments);
      } catch (InvocationTargetException localInvocationTargetException) {
        Throwable cause = localInvocationTargetException.getCause();
        throw cause;
      }
      // The reflective result is cast to PackageInfo. A different return type would raise
      // ClassCastException, which the outer catch rethrows unchanged.
      this.a = ((PackageInfo) packageInfo).versionCode;
    } catch (Throwable thrown) {
      // Every throwable, checked or not, leaves the constructor as itself through rethrow$,
      // without being wrapped in a RuntimeException.
      throw rethrow$(thrown);
    }
  }

  /**
   * Each wrapper from here on forwards its arguments to a dispatcher with a fixed key. Only the
   * remainder of the key, taken in the dispatcher, decides which case runs.
   */
  public static void o(File file) throws IOException {
    Ꭴπ(349728, file);
  }

  private final File p() throws IOException {
    return (File) Ꭱπ(202691);
  }

  private final File q() throws IOException {
    return (File) Ꭱπ(365626);
  }

  private final File r() throws IOException {
    return (File) Ꭱπ(103343);
  }

  private final File s() throws IOException {
    return (File) Ꭱπ(218590);
  }

  private final File t(String s) throws IOException {
    return (File) Ꭱπ(111293, s);
  }

  public static File u(File file, String s) throws IOException {
    return (File) Ꭴπ(353708, file, s);
  }

  public static String v(String s) throws IOException {
    return (String) Ꭴπ(75529, s);
  }

  public static void w(File file) throws IOException {
    Ꭴπ(174880, file);
  }

  // Runs the instance operation selected by the given key.
  private Object Ꭱπ(int i, Object... args) throws IOException {
    // The key is reduced modulo a value mixed from a constant and SeedState.getSeed(), and the
    // remainder picks the case. If the modulus is M, key k runs case k mod M. A remainder with no
    // case returns null without doing anything.
    switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
      case 1: {
        // Cleans out stale version directories. Each entry under the versions directory whose name
        // is not the current version string is deleted recursively through o. For example, with a
        // = 42, entry "42" is kept and "41" and "40" are removed.
        File versionsDir = r();
        String[] otherVersionDirs = versionsDir.list();
        // File.list returns null when the path is not a readable directory, so a missing versions
        // directory just skips the cleanup.
        if (otherVersionDirs != null) {
          String current = Long.toString(a);
          for (String versionDirName : otherVersionDirs) {
            if (!versionDirName.equals(current)) {
              File versionDir = new File(versionsDir, versionDirName);
              // Builds a removal message whose result is not used.
              String versionDirPath = String.valueOf(versionDir);
              long versionCode = this.a;
              StringBuilder message = new StringBuilder(versionDirPath.length() + 118);
              short firstKey = (short) (StateTableRandom.value() ^ 0xffffdfb1);
              short firstStep = (short) (StateTableRandom.value() ^ 0xffff8363);
              int[] firstCodes = new int["".length()];
              CharReader firstReader = new CharReader("");
              int firstIndex = 0;
              while (firstReader.hasNext()) {
                int ch = firstReader.next();
                CharCodec charClass = CharCodec.of(ch);
                int value = charClass.toCode(ch);
                short[] keys = ShortArraySequence.keys;
                short tableKey = keys[firstIndex % keys.length];
                firstCodes[firstIndex] = charClass.fromCode((tableKey ^ (firstKey + firstKey + firstIndex * firstStep)) + value);
                firstIndex++;
              }
              message.append(new String(firstCodes, 0, firstIndex)).append(versionDirPath);
              int seed = SeedState.getSeed();
              short secondKey = (short) (seed ^ 10082);
              int[] secondCodes = new int["".length()];
              CharReader secondReader = new CharReader("");
              int secondIndex = 0;
              while (secondReader.hasNext()) {
                int ch = secondReader.next();
                CharCodec charClass = CharCodec.of(ch);
                int value = charClass.toCode(ch);
                secondCodes[secondIndex] = charClass.fromCode(secondKey + secondKey + secondKey + secondIndex + value);
                secondIndex++;
              }
              message.append(new String(secondCodes, 0, secondIndex)).append(versionCode);
              int tableSeed = KeyTable.value();
              message.append(TextDecoder.decode("", (short) (tableSeed ^ 27468))).toString();
              int thirdSeed = KeySource.value();
              short thirdKey = (short) ~(thirdSeed ^ 0x25c2);
              int[] thirdCodes = new int["".length()];
              CharReader thirdReader = new CharReader("");
              int thirdIndex = 0;
              while (thirdReader.hasNext()) {
                int ch = thirdReader.next();
                CharCodec charClass = CharCodec.of(ch);
                thirdCodes[thirdIndex] = charClass.fromCode(charClass.toCode(ch) - (thirdKey ^ thirdIndex));
                thirdIndex++;
              }
              new String(thirdCodes, 0, thirdIndex);
              // Deletion goes through o, so it is recursive, and a failed delete throws
              // IOException, stopping the loop partway.
              o(versionDir);
            }
          }
        }
        break;
      }
      case 12: {
        // Deletes a file only after comparing its grandparent directory with s(). The file needs
        // at least two parent levels, or getParentFile returns null and the chained call throws
        // NullPointerException.
        File fileToDelete = (File) args[0];
        boolean fromRootDir = fileToDelete.getParentFile().getParentFile().equals(s());
        int providerKey = ConstantProvider.value();
        // The comparison result and a decoded message go to ax.c before the deletion through o
        // runs.
        ax.c(fromRootDir, DualKeyDecoder.decode("", (short) (providerKey ^ 7310),
            (short) (ConstantProvider.value() ^ 0x582e)));
        o(fileToDelete);
        break;
      }
      case 3: {
        String splitFileName = (String) args[0];
        // Joins p() with the name produced by v from the given string, using u.
        return u(p(), v(splitFileName));
      }
      case 10: {
        // Collects only the names, not full paths, of the subdirectories directly under s(). Plain
        // files are skipped.
        List<String> currentRootDirs = new ArrayList<String>();
        File[] rootDirFiles = s().listFiles();
        // listFiles returns null when the directory is missing or unreadable, which here yields an
        // empty list rather than an error.
        if (rootDirFiles != null) {
          for (File rootDirFile : rootDirFiles) {
            if (rootDirFile.isDirectory()) {
              String rootDir2Name = rootDirFile.getName();
              currentRootDirs.add(rootDir2Name);
            }
          }
        }
        return currentRootDirs;
      }
      case 11: {
        String rootDir2Name = (String) args[0];
        // Resolves the directory through t and deletes it with everything inside through o.
        File otherRootDir = t(rootDir2Name);
        o(otherRootDir);
        break;
      }
      case 14: {
        String splitId = (String) args[0];
        // Uses the public c lookup for the given identifier and deletes whatever it returns
        // through o.
        File splitFile = c(splitId);
        o(splitFile);
        break;
      }
      case 21: {
        String namedDirName = (String) args[0];
        // Joins s() with the given name through u, then makes sure the directory exists through w
        // before returning it.
        File namedDir = u(s(), namedDirName);
        w(namedDir);
        return namedDir;
      }
      case 2: {
        String splitFileName2 = (String) args[0];
        // Same joining as the p()-based case, but rooted at g().
        return u(g(), v(splitFileName2));
      }
      case 4: {
        File splitFile = (File) args[0];
        // Only the last name part of the given file is kept, so its original parent is discarded
        // and the file is re-rooted under p().
        return u(p(), splitFile.getName());
      }
      case 5: {
        String splitFileName3 = (String) args[0];
        String fileName = (String) args[1];
        // Two-level lookup. The first argument picks a directory through t, and the second is
        // joined inside it through u.
        File splitFile2 = t(splitFileName3);
        return u(splitFile2, fileName);
      }
      case 8: {
        String splitFileNameHash = (String) args[0];
        // Builds a two-level folder under q(): a decoded fixed name, then the given name inside
        // it. Both levels are created through w, outer first, so the inner creation has an
        // existing parent.
        File workFolder = q();
        short offset = (short) (KeySource.value() ^ 0xfffff4a2);
        int stepKey = KeySource.value();
        short step = (short) (stepKey ^ 0xffff9b66);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int ch = reader.next();
          CharCodec charClass = CharCodec.of(ch);
          int value = charClass.toCode(ch);
          codes[index] = charClass.fromCode((offset ^ index * step) + value);
          index++;
        }
        String workFolderName = new String(codes, 0, index);
        File workFileHashFolder = new File(workFolder, workFolderName);
        w(workFileHashFolder);
        // The given name is joined through u rather than new File, so it goes through u's handling
        // of the child name.
        File destinationFolder = u(workFileHashFolder, splitFileNameHash);
        w(destinationFolder);
        return destinationFolder;
      }
      case 6: {
        // Returns q() joined with a decoded name without creating it. Callers get a path that may
        // not exist yet, unlike the sibling cases that call w.
        File workDir = q();
        int providerKey = ConstantProvider.value();
        short offset = (short) (providerKey ^ 20907);
        int shiftKey = ConstantProvider.value();
        short shift = (short) (shiftKey ^ 22442);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int ch = reader.next();
          CharCodec charClass = CharCodec.of(ch);
          int value = charClass.toCode(ch);
          codes[index] = charClass.fromCode(value - (offset + index) - shift);
          index++;
        }
        String workDirName = new String(codes, 0, index);
        File tempSplitDir = new File(workDir, workDirName);
        return tempSplitDir;
      }
      case 7: {
        // Like the previous case, but with a different decoded name, and the directory is created
        // through w before it is returned.
        File workDirectory = q();
        int sourceKey = ConstantSource.value();
        short offset = (short) (sourceKey ^ 15372);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int ch = reader.next();
          CharCodec charClass = CharCodec.of(ch);
          int value = charClass.toCode(ch);
          codes[index] = charClass.fromCode(value - (offset + offset + index));
          index++;
        }
        String workDirTempDir = new String(codes, 0, index);
        File fileTempDir = new File(workDirectory, workDirTempDir);
        w(fileTempDir);
        return fileTempDir;
      }
      case 13: {
        // Gathers the regular files directly inside the directory from t. Subdirectories are
        // neither included nor entered, and a missing directory gives an empty set.
        Set<File> files = new HashSet<File>();
        File namedDir2 = t((String) args[0]);
        File[] listFiles = namedDir2.listFiles();
        if (listFiles != null)
          for (File listFile : listFiles) {
            if (listFile.isFile())
              files.add(listFile);
          }
        return files;
      }
      case 9: {
        // Builds q entries for each regular file directly under p() whose name ends with a decoded
        // suffix, pairing the file with a derived identifier.
        File splitRootDir = p();
        Set<q> files2 = new HashSet<q>();
        File[] splitFiles = splitRootDir.listFiles();
        if (splitFiles != null)
          for (File splitFile : splitFiles) {
            if (splitFile.isFile()) {
              String name = splitFile.getName();
              short offset = (short) (KeySource.value() ^ 0xffffd709);
              int[] codes = new int["".length()];
              CharReader reader = new CharReader("");
              int index = 0;
              while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec charClass = CharCodec.of(ch);
                int value = charClass.toCode(ch);
                codes[index] = charClass.fromCode(value - (offset + index));
                index++;
              }
              if (name.endsWith(new String(codes, 0, index))) {
                String splitFileName2 = splitFile.getName();
                // The identifier is the file name with its last four characters removed. For
                // example, a 12-character name gives an 8-character identifier.
                String splitFileId = splitFileName2.substring(0, splitFileName2.length() - 4);
                files2.add(new q(splitFile, splitFileId));
              }
            }
          }
        return files2;
      }
      case 20: {
        // Returns q() joined with a decoded name, created through w first.
        File workDirectory2 = q();
        int tableKey = KeyTable.value();
        String workDirName2 = CharShiftDecoder.decode("", (short) (tableKey ^ 22702));
        File splitDir = new File(workDirectory2, workDirName2);
        w(splitDir);
        return splitDir;
      }
      case 17: {
        // Same pattern as the case before, with its own decoded folder name under q().
        File workFolder2 = q();
        String workFolderName2 = SymbolDecoder.decode("", (short) (RandomSource.value() ^ 0xffffa6d2));
        File workFolder2Dir = new File(workFolder2, workFolderName2);
        w(workFolder2Dir);
        return workFolder2Dir;
      }
      case 18: {
        // The current version directory is r() joined with the decimal version code. For example,
        // a = 42 gives r()/42. It is created through w.
        File versionDirsDir = r();
        String version = Long.toString(a);
        File versionDir = new File(versionDirsDir, version);
        w(versionDir);
        return versionDir;
      }
      case 19: {
        // Lazily caches the context's files directory in c, so the context is read only on the
        // first successful call.
        if (c == null) {
          Context currentCtx = b;
          if (currentCtx != null) {
            File workFolder2Rootdir = currentCtx.getFilesDir();
            c = workFolder2Rootdir;
          } else {
            int offsetKey = SeedSource.value();
            short offset = (short) (offsetKey ^ 25667);
            int stepKey = SeedSource.value();
            short step = (short) (stepKey ^ 6679);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
              int ch = reader.next();
              CharCodec charClass = CharCodec.of(ch);
              int value = charClass.toCode(ch);
              short[] keys = ShortArraySequence.keys;
              codes[index] = charClass.fromCode(value - (keys[index % keys.length] ^ (index * step + offset)));
              index++;
            }
            // With no context, the root cannot be found and the call fails with
            // IllegalStateException instead of returning a path.
            throw new IllegalStateException(new String(codes, 0, index));
          }
        }
        File workFolder2Rootdir2 = c;
        short offset = (short) (RandomSource.value() ^ 0xffffe8a9);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int ch = reader.next();
          CharCodec charClass = CharCodec.of(ch);
          int value = charClass.toCode(ch);
          codes[index] = charClass.fromCode(value - (offset + offset + offset + index));
          index++;
        }
        String workFolder2Rootdir2Name = new String(codes, 0, index);
        // The root is joined with a decoded name and created through w, so the returned directory
        // exists.
        File workFolder2Rootdir2Dir = new File(workFolder2Rootdir2, workFolder2Rootdir2Name);
        w(workFolder2Rootdir2Dir);
        return workFolder2Rootdir2Dir;
      }
      default:
        return null;
    }
    return null;
  }

  // Runs the static operation selected by the given key.
  public static Object Ꭴπ(int i, Object... args) throws IOException {
    // Same remainder rule as the instance dispatcher, with its own set of cases. A remainder with
    // no case returns null.
    switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
      case 16: {
        File fileOrDirectoryToDelete = (File) args[0];
        // Depth-first deletion. Children are removed first through recursive calls to o, because
        // File.delete fails on a non-empty directory.
        if (fileOrDirectoryToDelete.isDirectory()) {
          File[] splitFiles = fileOrDirectoryToDelete.listFiles();
          if (splitFiles != null)
            for (File splitFile : splitFiles)
              o(splitFile);
        }
        // A path that no longer exists is not an error. Only an existing path that File.delete
        // cannot remove throws IOException, with the absolute path formatted into the message.
        if (fileOrDirectoryToDelete.exists() && !fileOrDirectoryToDelete.delete()) {
          Object[] displayDeletePath = new Object[1];
          String deletePath = fileOrDirectoryToDelete.getAbsolutePath();
          displayDeletePath[0] = deletePath;
          int tableKey = KeyTable.value();
          short offset = (short) (tableKey ^ 9665);
          short shift = (short) (KeyTable.value() ^ 0x1646);
          int[] codes = new int["".length()];
          CharReader reader = new CharReader("");
          int index = 0;
          while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec charClass = CharCodec.of(ch);
            int value = charClass.toCode(ch);
            codes[index] = charClass.fromCode(offset + index + value - shift);
            index++;
          }
          throw new IOException(String.format(new String(codes, 0, index), displayDeletePath));
        }
        break;
      }
      case 22: {
        File rootDirectory = (File) args[0];
        String child = (String) args[1];
        File byChild = new File(rootDirectory, child);
        // Rejects a child that resolves outside its root once both paths are made canonical. For
        // example, root /data/files with child "../x" gives /data/x, which fails the prefix test
        // and throws IllegalArgumentException.
        if (!byChild.getCanonicalPath().startsWith(rootDirectory.getCanonicalPath())) {
          int sourceKey = KeySource.value();
          short offset = (short) ~(sourceKey ^ 0x6cd4);
          short shift = (short) (KeySource.value() ^ 0xffff99bf);
          int[] codes = new int["".length()];
          CharReader reader = new CharReader("");
          int index = 0;
          while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec charClass = CharCodec.of(ch);
            int value = charClass.toCode(ch);
            codes[index] = charClass.fromCode(offset + index + value + shift);
            index++;
          }
          throw new IllegalArgumentException(new String(codes, 0, index));
        }
        // The returned File keeps the non-canonical form built from the root and child. Canonical
        // paths are used only for the check.
        return byChild;
      }
      case 23: {
        // The argument goes through String.valueOf, and a decoded suffix is appended to the
        // result.
        String number = String.valueOf((String) args[0]);
        short offset = (short) (KeySource.value() ^ 0xffffe7ab);
        int stepKey = KeySource.value();
        short step = (short) (stepKey ^ 0xffffd2e2);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
          int ch = reader.next();
          CharCodec charClass = CharCodec.of(ch);
          int value = charClass.toCode(ch);
          codes[index] = charClass.fromCode(value - (offset ^ index * step));
          index++;
        }
        return number.concat(new String(codes, 0, index));
      }
      case 24: {
        File file = (File) args[0];
        // Makes sure the path is a directory. A missing path is created with its parents, and an
        // existing non-directory is rejected.
        if (!file.exists()) {
          file.mkdirs();
          // The boolean result of mkdirs is ignored. Checking isDirectory afterwards also succeeds
          // when the directory appeared by other means between the checks.
          if (!file.isDirectory()) {
            String createdParentAbsolutePath = String.valueOf(file.getAbsolutePath());
            int sourceKey = ConstantSource.value();
            short offset = (short) (sourceKey ^ 10247);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
              int ch = reader.next();
              CharCodec charClass = CharCodec.of(ch);
              int value = charClass.toCode(ch);
              short[] keys = ShortArraySequence.keys;
              codes[index] = charClass.fromCode((keys[index % keys.length] ^ (offset + offset + index)) + value);
              index++;
            }
            String createdParentAbsolutePath2 = new String(codes, 0, index);
            // A decoded prefix is followed by the absolute path, when that path is non-empty, in
            // the IOException message.
            createdParentAbsolutePath2 = createdParentAbsolutePath.length() != 0
                ? createdParentAbsolutePath2.concat(createdParentAbsolutePath)
                : new String(createdParentAbsolutePath2);
            throw new IOException(createdParentAbsolutePath2);
          }
        } else if (!file.isDirectory()) {
          int sourceKey = KeySource.value();
          short offset = (short) (sourceKey ^ 0xfffffa04);
          int[] codes = new int["".length()];
          CharReader reader = new CharReader("");
          int index = 0;
          while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec charClass = CharCodec.of(ch);
            int value = charClass.toCode(ch);
            codes[index] = charClass.fromCode(offset + index + value);
            index++;
          }
          throw new IllegalArgumentException(new String(codes, 0, index));
        }
        break;
      }
      default:
        return null;
    }
    return null;
  }

  /**
   * Public entry points from here down forward to Ꭱπ with fixed keys. Their results are cast to
   * the type each signature declares.
   */
  public final void a() throws IOException {
    Ꭱπ(393427);
  }

  public final File b(String s) throws IOException {
    return (File) Ꭱπ(31794, s);
  }

  public final File c(String s) throws IOException {
    return (File) Ꭱπ(11925, s);
  }

  public final File d(File file) throws IOException {
    return (File) Ꭱπ(202678, file);
  }

  public final File e(String s, String s1) throws IOException {
    return (File) Ꭱπ(47693, s, s1);
  }

  public final File f() throws IOException {
    return (File) Ꭱπ(381510);
  }

  public final File g() throws IOException {
    return (File) Ꭱπ(11929);
  }

  public final File h(String s) throws IOException {
    return (File) Ꭱπ(35774, s);
  }

  public final Set i() throws IOException {
    return (Set) Ꭱπ(222553);
  }

  public final List j() throws IOException {
    return (List) Ꭱπ(361644);
  }

  public final void k(String s) throws IOException {
    Ꭱπ(198711, s);
  }

  public final void l(File file) throws IOException {
    Ꭱπ(238452, file);
  }

  public final Set m(String s) throws IOException {
    return (Set) Ꭱπ(202687, s);
  }

  public final void n(String s) throws IOException {
    Ꭱπ(95390, s);
  }

  /**
   * Exposes the instance dispatcher with a caller-chosen key. Any key is allowed, and one whose
   * remainder matches no case returns null.
   */
  public Object νǗ(int i, Object... args) throws IOException {
    return Ꭱπ(i, args);
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
