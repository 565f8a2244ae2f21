/*
 * Builds one Room database over the single recipes table. The open helper's delegate creates the
 * table from COLUMNS, drops it, forwards lifecycle callbacks, and checks that the table on disk
 * matches COLUMNS. The invalidation tracker watches that same table. The RecipeDao is created
 * lazily, once per database instance, and shares this database's helper and transactions.
 */
package com.fenlato.cookbook.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room's annotation processor would generate for AppDatabase, written by hand
 * in the same shape (the processor is not run). Its one table, `recipes`, has exactly the columns
 * that RecipeDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The same name is used in CREATE, DROP, validation, the invalidation tracker and DELETE, so it
  // can be renamed here alone.
  private static final String TABLE = "recipes";

  /** Column name, SQLite type, NOT NULL, primary-key position; in RecipeDao_Impl's order. */
  private static final Object[][] COLUMNS = {
      {"id", "INTEGER", false, 1}, {"name", "TEXT", false, 0}, {"classId", "TEXT", false, 0},
      {"popMenuId", "INTEGER", false, 0}, {"originalId", "TEXT", false, 0}, {"cover", "TEXT", false, 0},
      {"ingredient", "TEXT", false, 0}, {"coverDetail", "TEXT", false, 0}, {"ingredientDetail", "TEXT", false, 0},
      {"instruction", "TEXT", false, 0}, {"tip", "TEXT", false, 0}, {"detailGetState", "INTEGER", false, 0},
      {"recipesType", "INTEGER", false, 0}, {"score", "TEXT", false, 0}, {"remark", "TEXT", false, 0},
      {"isTop", "INTEGER", false, 0}, {"is_favorite", "INTEGER", true, 0}, {"last_viewed_time", "INTEGER", false, 0}};

  // Stored in room_master_table by createAllTables and passed to RoomOpenHelper as both the
  // identity hash and the legacy one. An existing file holding a different hash is not accepted as
  // this schema.
  private static final String IDENTITY_HASH = "c0d7b4a8e4a54d5c9d2f1e3b6a7c8d90";

  // volatile lets recipeDao's unsynchronized first check see a fully built DAO written by another
  // thread.
  private volatile RecipeDao _recipeDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 4 is the schema version. A file at another version goes through Room's migration handling
    // instead of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + TABLE + "` (");
        for (Object[] column : COLUMNS) {
          // Each column becomes a name, a type, NOT NULL where needed, and a trailing comma. For
          // example, the is_favorite entry becomes "`is_favorite` INTEGER NOT NULL, ", and the
          // last comma is consumed by the PRIMARY KEY clause.
          sql.append('`').append(column[0]).append("` ").append(column[1]).append((Boolean) column[2] ? " NOT NULL, " : ", ");
        }
        // id is declared INTEGER without NOT NULL and made the key here. This matches its
        // primary-key position 1 in COLUMNS.
        db.execSQL(sql.append("PRIMARY KEY(`id`))").toString());
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so re-running creation overwrites the hash instead
        // of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only recipes is dropped. Registered callbacks are then told that a destructive migration
        // took place.
        db.execSQL("DROP TABLE IF EXISTS `" + TABLE + "`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored before the tracker is set up, because the tracker and later
        // queries use it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration runs. Room recreates such triggers
        // itself afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected table is built from COLUMNS. Name, type, NOT NULL and primary-key position
        // all take part in the comparison.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(COLUMNS.length);
        for (Object[] column : COLUMNS) {
          String name = (String) column[0];
          _columns.put(name, new TableInfo.Column(name, (String) column[1], (Boolean) column[2], (Integer) column[3],
              null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The two empty sets mean no foreign keys and no indices are expected; an index added on
        // disk would fail validation.
        final TableInfo _info = new TableInfo(TABLE, _columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existing = TableInfo.read(db, TABLE);
        // On a mismatch Room refuses the database, with a message that lists the expected and
        // found table.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, TABLE + "(com.fenlato.cookbook.data.model.CookRecipes).\n"
              + " Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Only recipes is observed, with no shadow tables or views, so queries on recipes are told of
    // writes to it.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `" + TABLE + "`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction has ended, so the deletion reaches the
      // main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped if a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Room checks that the converters RecipeDao_Impl lists were supplied to the builder.
    _typeConvertersMap.put(RecipeDao.class, RecipeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public RecipeDao recipeDao() {
    // Double-checked locking means at most one RecipeDao_Impl is created per database, and after
    // the first call no lock is taken.
    if (_recipeDao != null) {
      return _recipeDao;
    } else {
      synchronized (this) {
        if (_recipeDao == null) {
          _recipeDao = new RecipeDao_Impl(this);
        }
        return _recipeDao;
      }
    }
  }
}
