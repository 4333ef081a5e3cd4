/*
 * Implements a Room database with one event table. It hands out the event DAO, clears the tables,
 * builds the invalidation tracker and the SQLite open helper, and lists the type converters each
 * DAO needs. Each public override passes a fixed int id to dispatchInstance, which picks a case
 * from the remainder of that id and a divisor derived from SeedState. Ids that reach no case go to
 * super.dispatch. The open helper's delegate creates, drops and validates the schema and forwards
 * lifecycle events to the registered callbacks. Shared state is the lazily built DAO and
 * mDatabase, which onOpen sets before it starts the invalidation tracker.
 */
package com.urbanairship.analytics.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.flow.BiasSeed;
import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.KeySeed;
import app.flow.KeyTable;
import app.flow.LiteralDecoder;
import app.flow.LiteralRestorer;
import app.flow.LiteralUnmasker;
import app.flow.MaskSeed;
import app.flow.OffsetSeed;
import app.flow.SaltSeed;
import app.flow.SeedState;
import app.flow.ShiftSeed;
import app.flow.StringRestorer;
import app.flow.StringRevealer;
import app.flow.StringUnmasker;
import app.flow.StringUnscrambler;
import app.flow.TextDecoder;
import app.flow.TextRestorer;
import app.flow.TextUnmasker;
import app.flow.TextUnscrambler;

/**
 * Unchecked covers the generic cast in rethrow and the cast of the dispatch result in
 * getRequiredTypeConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  // Created on first request and volatile, so the unlocked read in the DAO case only sees a fully
  // built EventDao_Impl that another thread published.
  public volatile EventDao _eventDao;

  // Routes each call to its case by the remainder of the id.
  private Object dispatchInstance(int id, Object... args) {
    // Every case runs inside this try, so any throwable, checked or not, leaves through rethrow as
    // it was thrown.
    try {
      // The divisor depends on the runtime seed, so which case a fixed id reaches is decided here
      // and not by the id alone; the default branch passes on this remainder, not the original id.
      int caseId = id % (0x3a11b7a ^ SeedState.getSeed());
      switch (caseId) {
        case 1:
          // Fast path: once the DAO exists it is returned without taking the lock.
          if (this._eventDao != null) {
            return this._eventDao;
          } else {
            // The second null check under the lock stops two threads that both missed the fast
            // path from each building their own EventDao_Impl.
            synchronized(this) {
              if(this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
              }
              return this._eventDao;
            }
          }
        // Clears the tables: it checks the thread, takes the writable database, runs the clearing
        // statement inside a Room transaction, and after the transaction runs a query and a
        // follow-up statement.
        case 6: {
          // Statement run once the transaction is over and none is open.
          String postClearSql;
          {
            // Each code point is mapped through its CharCodec, lowered by three times key plus its
            // position, and encoded back; with key 2 the character at index 1 is lowered by 7; the
            // sum is done in int, so three large shorts do not wrap at 16 bits.
            short key = (short) (KeySeed.getSeed() ^ 0x4cef);
            // The array is sized from the source's char count, and index counts the entries
            // actually filled, which is all the String constructor below reads.
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
              int codePoint = reader.next();
              CharCodec codec = CharCodec.forCodePoint(codePoint);
              int decoded = codec.decode(codePoint);
              codes[index] = codec.encode(decoded - (key + key + key + index));
              index++;
            }
            postClearSql = new String(codes, 0, index);
          }
          String postClearQuery = TextDecoder.decode("", (short) (MaskSeed.getSeed() ^ 0x1a3b));
          // Room throws here when called on the main thread unless main-thread queries are
          // allowed, so the blocking work below never starts there.
          super.assertNotMainThread();
          final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
          try {
            super.beginTransaction();
            // Derived inside the try, so a failure here still reaches the finally block and ends
            // the transaction.
            String clearSql = LiteralDecoder.decode("", (short) (KeySeed.getSeed() ^ 0x417a),
                (short) (KeySeed.getSeed() ^ 0x2844));
            _db.execSQL(clearSql);
            // Without this mark, endTransaction rolls the clearing statement back.
            super.setTransactionSuccessful();
          } finally {
            // Runs even when the clearing statement throws, so the transaction is never left open.
            super.endTransaction();
            // The cursor is closed at once without being read; only the query's side effect on the
            // connection matters.
            _db.query(postClearQuery).close();
            // inTransaction stays true when this call was nested in an outer transaction, and the
            // follow-up statement is then skipped.
            if(!_db.inTransaction()) {
              _db.execSQL(postClearSql);
            }
          }
          return null;
        }
        case 9: {
          // No shadow tables and no views, so the tracker watches only the one table name given
          // below.
          HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
          HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
          String[] tableNames = new String[1];
          tableNames[0] = StringUnscrambler.decode("", (short) (KeySeed.getSeed() ^ 0x2883),
              (short) (KeySeed.getSeed() ^ 0x7f20));
          return new InvalidationTracker(this, _shadowTablesMap, _viewTables, tableNames);
        }
        case 10: {
          // The open-helper override passes its configuration as the only argument; reaching this
          // case with no arguments fails on this index and is rethrown.
          final DatabaseConfiguration _processedConfig = (DatabaseConfiguration)args[0];
          // The 2 is the schema version this delegate creates and validates against.
          RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
              {
                // The first statement: each position uses the KeyTable entry at index modulo the
                // table length, so with four entries index 5 uses entry 1; that entry is XORed
                // with twice the key plus the index, and the result is added to the decoded code
                // point.
                short key = (short) (OffsetSeed.getSeed() ^ 0xffffe5f4);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  short[] table = KeyTable.keys;
                  short tableKey = table[index % table.length];
                  codes[index] = codec.encode((tableKey ^ (key + key + index)) + decoded);
                  index++;
                }
                _db.execSQL(new String(codes, 0, index));
              }
              // The statements run one after another on the given connection, so each later
              // statement can rely on what the earlier ones created.
              _db.execSQL(TextUnmasker.decode("", (short) (MaskSeed.getSeed() ^ 0xf9f),
                  (short) (MaskSeed.getSeed() ^ 0x4483)));
              {
                short key = (short) (ShiftSeed.getSeed() ^ 0xfffff074);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  // The third statement adds three times the key plus the position to each decoded
                  // code point.
                  codes[index] = codec.encode(key + key + key + index + decoded);
                  index++;
                }
                _db.execSQL(new String(codes, 0, index));
              }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
              {
                // Drops the schema, then tells each callback about the destructive migration on
                // the same connection.
                short key = (short) (BiasSeed.getSeed() ^ 0x7b18);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  // Adds twice the key plus the position to each decoded code point.
                  codes[index] = codec.encode(key + key + index + decoded);
                  index++;
                }
                _db.execSQL(new String(codes, 0, index));
              }
              // mCallbacks is null when no callbacks were registered; the size is read once before
              // the loop.
              if(AnalyticsDatabase_Impl.this.mCallbacks != null) {
                int size = AnalyticsDatabase_Impl.this.mCallbacks.size();
                for(int k = 0; k < size; k++) {
                  (AnalyticsDatabase_Impl.this.mCallbacks.get(k)).onDestructiveMigration(_db);
                }
              }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
              // Creation does no schema work of its own; it only forwards the event to the
              // callbacks.
              if(AnalyticsDatabase_Impl.this.mCallbacks != null) {
                int size = AnalyticsDatabase_Impl.this.mCallbacks.size();
                for(int k = 0; k < size; k++) {
                  (AnalyticsDatabase_Impl.this.mCallbacks.get(k)).onCreate(_db);
                }
              }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
              // The connection is stored before the tracker starts and before the callbacks run,
              // so both see it set.
              AnalyticsDatabase_Impl.this.mDatabase = _db;
              internalInitInvalidationTracker(_db);
              if(AnalyticsDatabase_Impl.this.mCallbacks != null) {
                int size = AnalyticsDatabase_Impl.this.mCallbacks.size();
                for(int j = 0; j < size; j++) {
                  (AnalyticsDatabase_Impl.this.mCallbacks.get(j)).onOpen(_db);
                }
              }
            }

            // Nothing to do after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
              // FTS sync triggers are dropped before migrating so that stale triggers do not fire
              // on tables the migration changes.
              DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
              // Builds the expected column map from seven puts, each under a key derived apart
              // from the column name, then compares the whole table description with the one read
              // from the database.
              HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(7);
              String columnName;
              String columnType;
              String columnKey;
              TableInfo.Column column;

              {
                short key = (short) (MaskSeed.getSeed() ^ 0x7108);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  // Lowers each code point by position XOR key; with key 5 the character at index
                  // 3 is lowered by 6.
                  codes[index] = codec.encode(codec.decode(codePoint) - (index ^ key));
                  index++;
                }
                columnName = new String(codes, 0, index);
              }
              {
                short offset = (short) (BiasSeed.getSeed() ^ 0x25b2);
                short shift = (short) (BiasSeed.getSeed() ^ 0x55cc);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  // Lowers each code point by offset plus position, then by shift.
                  codes[index] = codec.encode(codec.decode(codePoint) - (offset + index) - shift);
                  index++;
                }
                columnType = new String(codes, 0, index);
              }
              // Not null, with primary-key position 1; of the seven columns it is the only one
              // with a nonzero position, so the key is this single column.
              column = new TableInfo.Column(columnName, columnType, true, 1, null, 1);
              {
                short key = (short) (MaskSeed.getSeed() ^ 0x256c);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  codes[index] = codec.encode(decoded - (key + key + index));
                  index++;
                }
                columnKey = new String(codes, 0, index);
              }
              // The map key is derived on its own, so the table info is keyed by whatever this
              // yields, not by columnName.
              _columnsEvent.put(columnKey, column);

              {
                short key = (short) (OffsetSeed.getSeed() ^ 0xffff907c);
                short step = (short) (OffsetSeed.getSeed() ^ 0xffffe8e9);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  // Adds key XOR (position times step); at index 0 this is just key.
                  codes[index] = codec.encode((key ^ (index * step)) + decoded);
                  index++;
                }
                columnName = new String(codes, 0, index);
              }
              // The tilde inverts every bit of the XOR result before it is cast to short.
              columnType = StringUnmasker.decode("", (short) ~(ShiftSeed.getSeed() ^ 0x2ed2));
              // Nullable and not part of the primary key, like the four columns that follow it.
              column = new TableInfo.Column(columnName, columnType, false, 0, null, 1);
              _columnsEvent.put(LiteralUnmasker.decode("", (short) (OffsetSeed.getSeed() ^ 0xffffa1c3),
                  (short) (OffsetSeed.getSeed() ^ 0xffff890b)), column);

              {
                short offset = (short) (SeedState.getSeed() ^ 0x7e94);
                short shift = (short) (SeedState.getSeed() ^ 0x7f3e);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  // Adds offset and position to each decoded code point, then subtracts shift.
                  codes[index] = codec.encode(offset + index + codec.decode(codePoint) - shift);
                  index++;
                }
                columnName = new String(codes, 0, index);
              }
              {
                short key = (short) (BiasSeed.getSeed() ^ 0x2ffe);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  short[] table = KeyTable.keys;
                  short tableKey = table[index % table.length];
                  // Subtracts (key plus position) XOR the cycled KeyTable entry.
                  codes[index] = codec.encode(decoded - ((key + index) ^ tableKey));
                  index++;
                }
                columnType = new String(codes, 0, index);
              }
              column = new TableInfo.Column(columnName, columnType, false, 0, null, 1);
              {
                short offset = (short) (SaltSeed.getSeed() ^ 0x1c70);
                short step = (short) (SaltSeed.getSeed() ^ 0x79b);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  short[] table = KeyTable.keys;
                  short tableKey = table[index % table.length];
                  // Subtracts the cycled KeyTable entry XOR (position times step plus offset).
                  codes[index] = codec.encode(decoded - (tableKey ^ (index * step + offset)));
                  index++;
                }
                columnKey = new String(codes, 0, index);
              }
              _columnsEvent.put(columnKey, column);

              columnName = TextUnscrambler.decode("", (short) ~(ShiftSeed.getSeed() ^ 0x3adf));
              {
                short key = (short) ~(ShiftSeed.getSeed() ^ 0xb2f);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  // Adds position XOR key to each decoded code point.
                  codes[index] = codec.encode((index ^ key) + decoded);
                  index++;
                }
                columnType = new String(codes, 0, index);
              }
              column = new TableInfo.Column(columnName, columnType, false, 0, null, 1);
              {
                short offset = (short) (OffsetSeed.getSeed() ^ 0xffff9214);
                short shift = (short) ~(OffsetSeed.getSeed() ^ 0x60f5);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  // Adds offset, position and shift to each decoded code point.
                  codes[index] = codec.encode(offset + index + decoded + shift);
                  index++;
                }
                columnKey = new String(codes, 0, index);
              }
              _columnsEvent.put(columnKey, column);

              columnName = StringUnscrambler.decode("", (short) (BiasSeed.getSeed() ^ 0x2548),
                  (short) (BiasSeed.getSeed() ^ 0x1efa));
              {
                short key = (short) (BiasSeed.getSeed() ^ 0xd64);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  // Adds key plus position to each decoded code point.
                  codes[index] = codec.encode(key + index + decoded);
                  index++;
                }
                columnType = new String(codes, 0, index);
              }
              column = new TableInfo.Column(columnName, columnType, false, 0, null, 1);
              _columnsEvent.put(StringRestorer.decode("", (short) (KeySeed.getSeed() ^ 0x1879)), column);

              columnName = TextUnmasker.decode("", (short) (KeySeed.getSeed() ^ 0x7c36),
                  (short) (KeySeed.getSeed() ^ 0x5ea6));
              columnType = TextRestorer.decode("", (short) (BiasSeed.getSeed() ^ 0x5ffa));
              column = new TableInfo.Column(columnName, columnType, false, 0, null, 1);
              {
                short key = (short) (ShiftSeed.getSeed() ^ 0xffffc078);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  // Adds twice the key plus the position to each decoded code point.
                  codes[index] = codec.encode(key + key + index + decoded);
                  index++;
                }
                columnKey = new String(codes, 0, index);
              }
              _columnsEvent.put(columnKey, column);

              columnName = LiteralRestorer.decode("", (short) ~(ShiftSeed.getSeed() ^ 0x106b));
              {
                short offset = (short) (MaskSeed.getSeed() ^ 0x2c66);
                short shift = (short) (MaskSeed.getSeed() ^ 0xf36);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  // Lowers each code point by offset plus position, then by shift.
                  codes[index] = codec.encode(codec.decode(codePoint) - (offset + index) - shift);
                  index++;
                }
                columnType = new String(codes, 0, index);
              }
              // Not null, but with primary-key position 0, so it is not part of the key.
              column = new TableInfo.Column(columnName, columnType, true, 0, null, 1);
              _columnsEvent.put(StringRevealer.decode("", (short) (SaltSeed.getSeed() ^ 0x7a4c)), column);

              // The expected table has no foreign keys and no indices.
              HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
              HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
              String tableName;
              {
                short key = (short) (OffsetSeed.getSeed() ^ 0xffff8316);
                short step = (short) (OffsetSeed.getSeed() ^ 0xffffc3e8);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                  int codePoint = reader.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  int decoded = codec.decode(codePoint);
                  // Adds key XOR (position times step); the result names the table that is both
                  // described and read back.
                  codes[index] = codec.encode((key ^ (index * step)) + decoded);
                  index++;
                }
                tableName = new String(codes, 0, index);
              }
              TableInfo _infoEvent = new TableInfo(tableName, _columnsEvent, _foreignKeysEvent, _indicesEvent);
              // Reads the live table's columns, foreign keys and indices from the open connection.
              TableInfo _existingEvent = TableInfo.read(_db, tableName);
              // Any difference in columns, keys or indices fails validation.
              if (!_infoEvent.equals(_existingEvent)) {
                String prefix = StringUnmasker.decode("", (short) (SaltSeed.getSeed() ^ 0x18ed));
                String expected = String.valueOf(_infoEvent);
                // The message joins a prefix, the expected description, a separator and the
                // description found in the database.
                String message = prefix + expected + LiteralUnmasker.decode("",
                    (short) (BiasSeed.getSeed() ^ 0x65bc), (short) (BiasSeed.getSeed() ^ 0x86a)) + _existingEvent;
                // A false result makes RoomOpenHelper reject the opened database instead of using
                // a mismatched schema.
                return new RoomOpenHelper.ValidationResult(false, message);
              }
              // A matching schema passes with no message.
              return new RoomOpenHelper.ValidationResult(true, null);
            }
          };
          String identityHash;
          {
            // The identity hash is stored in the database and compared by RoomOpenHelper on open
            // to detect a schema that does not match this build.
            short key = (short) (KeySeed.getSeed() ^ 0x3c59);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
              int codePoint = reader.next();
              CharCodec codec = CharCodec.forCodePoint(codePoint);
              int decoded = codec.decode(codePoint);
              codes[index] = codec.encode(key + index + decoded);
              index++;
            }
            identityHash = new String(codes, 0, index);
          }
          String legacyHash;
          {
            // The legacy hash is the fallback RoomOpenHelper also accepts when the stored identity
            // hash differs.
            short key = (short) (KeySeed.getSeed() ^ 0xcdf);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
              int codePoint = reader.next();
              CharCodec codec = CharCodec.forCodePoint(codePoint);
              int decoded = codec.decode(codePoint);
              short[] table = KeyTable.keys;
              short tableKey = table[index % table.length];
              // Same cycled-table arithmetic as the first create statement: the table entry XOR
              // (twice the key plus the position), added to the decoded code point.
              codes[index] = codec.encode((tableKey ^ (key + key + index)) + decoded);
              index++;
            }
            legacyHash = new String(codes, 0, index);
          }
          // RoomOpenHelper wraps the delegate and the hashes and becomes the SQLite callback, so
          // create, upgrade and open all pass through the delegate above.
          RoomOpenHelper _helper = new RoomOpenHelper(_processedConfig, _openCallback, identityHash, legacyHash);
          // The SQLite configuration reuses the context and file name from the configuration
          // passed in.
          SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
              .builder(_processedConfig.context)
              .name(_processedConfig.name)
              .callback(_helper)
              .build();
          // The factory from the configuration builds the helper; Room keeps it as its open
          // helper.
          return _processedConfig.sqliteOpenHelperFactory.create(_sqliteConfig);
        }
        case 16: {
          Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
          // The only entry maps the event DAO to the converter classes its implementation reports.
          _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
          return _typeConvertersMap;
        }
        default:
          // Unmatched remainders go to the superclass with the remainder, not the id first passed
          // in.
          return super.dispatch(caseId, args);
      }
    } catch (Throwable thrown) {
      // rethrow never returns; the throw keyword only satisfies the compiler's check that this
      // branch ends.
      throw rethrow(thrown);
    }
  }

  @Override
  public void clearAllTables() {
    // The result is ignored; the clearing case returns null.
    dispatchInstance(246394);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The cast holds only if the remainder reaches the tracker case; any other result type fails
    // here with a ClassCastException.
    return (InvalidationTracker)dispatchInstance(313955);
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The configuration travels as args[0], the only argument the open-helper case reads.
    return (SupportSQLiteOpenHelper)dispatchInstance(174866, configuration);
  }

  @Override
  public EventDao getEventDao() {
    // Reaches the double-checked lazy DAO case, so repeated calls return one instance.
    return (EventDao)dispatchInstance(75507);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Unchecked cast of the converter map built by its case.
    return (Map<Class<?>, List<Class<?>>>)dispatchInstance(55652);
  }

  @Override
  public Object dispatch(int i, Object... args) {
    // Passes the id through unchanged, so ids from outside meet the same remainder routing as the
    // ids used here.
    return dispatchInstance(i, args);
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T erases at runtime, so the cast is never checked, and a checked exception passes through
    // undeclared; the RuntimeException return type is never actually returned.
    throw (T) thrown;
  }
}
