/*
 * Maps `CookRecipes` objects to and from rows of the SQLite `recipes` table through Room, for a
 * recipe store that tracks favourites and a viewing history. The constructor builds one statement
 * object per write; each write method borrows one, binds values, runs it inside a transaction,
 * then commits or rolls back. Reads either run once on the calling thread (`getRecipeById`,
 * `isFavorite`) or return `LiveData` that re-runs its query whenever the `recipes` table is
 * invalidated. Favourites live in `is_favorite` as 1 or 0. History lives in `last_viewed_time`:
 * any value above 0 counts as viewed, and 0 means cleared.
 */
package com.fenlato.cookbook.data.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlato.cookbook.data.model.CookRecipes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every `RecipeDao` operation over the single `recipes` table, whose 18 columns are
 * read and written in the same fixed order. All state is final and set in the constructor, and
 * every statement is bound to the same `__db`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeDao_Impl implements RecipeDao {
  // Database that owns the transactions, the compiled statements and the invalidation tracker that
  // drives the `LiveData` queries.
  private final RoomDatabase __db;

  // Upsert statement used by `insert`; the adapter compiles it once and reuses it across calls.
  private final EntityInsertionAdapter<CookRecipes> __insertionAdapterOfCookRecipes;

  // Delete-by-primary-key statement; only the `id` of the passed object matters.
  private final EntityDeletionOrUpdateAdapter<CookRecipes> __deletionAdapterOfCookRecipes;

  // Full-row update keyed by `id`, used by `update`.
  private final EntityDeletionOrUpdateAdapter<CookRecipes> __updateAdapterOfCookRecipes;

  // Shared statement for flipping one row's favourite flag. Every `acquire()` must be matched by a
  // `release()`, or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteStatus;

  // Shared statement that stamps one row's `last_viewed_time`.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHistory;

  // Shared statement that resets `last_viewed_time` on every row at once.
  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  // Only prepares statement wrappers and does not touch the database. Queries are compiled lazily
  // when each statement is first acquired.
  public RecipeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all 18 columns of a `CookRecipes` into the placeholders of the upsert, in the column
    // order listed by `createQuery`.
    this.__insertionAdapterOfCookRecipes = new EntityInsertionAdapter<CookRecipes>(__db) {
      @Override
      public String createQuery() {
        // `OR REPLACE` means a row whose key already exists is removed and rewritten from the
        // object. Every column, including `is_favorite` and `last_viewed_time`, then takes the
        // object's values. For example, re-inserting recipe 5 from an object with `isFavorite`
        // false and `lastViewedTime` null drops it from both favourites and history.
        return "INSERT OR REPLACE INTO `recipes` (`id`,`name`,`classId`,`popMenuId`,`originalId`,`cover`,`ingredient`,`coverDetail`,`ingredientDetail`,`instruction`,`tip`,`detailGetState`,`recipesType`,`score`,`remark`,`isTop`,`is_favorite`,`last_viewed_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and must match the column list above. Each nullable field
      // binds SQL NULL when absent instead of a default value.
      @Override
      public void bind(SupportSQLiteStatement stmt, CookRecipes value) {
        // A null `id` binds SQL NULL into the key column; what the table does with it depends on
        // its schema.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.classId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.classId);
        }
        if (value.popMenuId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.popMenuId);
        }
        if (value.originalId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.originalId);
        }
        if (value.cover == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cover);
        }
        if (value.ingredient == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ingredient);
        }
        if (value.coverDetail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.coverDetail);
        }
        if (value.ingredientDetail == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.ingredientDetail);
        }
        if (value.instruction == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.instruction);
        }
        if (value.tip == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tip);
        }
        if (value.detailGetState == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.detailGetState);
        }
        if (value.recipesType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.recipesType);
        }
        if (value.score == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.score);
        }
        if (value.remark == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.remark);
        }
        if (value.isTop == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.isTop);
        }
        // `isFavorite` is stored as an integer: true becomes 1 and false becomes 0. This is why
        // `getFavorites` and `isFavorite` filter on `is_favorite = 1`.
        final int _tmp;
        _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(17, _tmp);
        // `lastViewedTime` may be null and is then stored as NULL. `getHistory` excludes that,
        // because `NULL > 0` is not true in SQL.
        if (value.lastViewedTime == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.lastViewedTime);
        }
      }
    };
    // Deletes by key only. The statement binds just the `id`, so every other field of the object
    // is ignored.
    this.__deletionAdapterOfCookRecipes = new EntityDeletionOrUpdateAdapter<CookRecipes>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose `id` equals the bound value. A nonexistent id deletes
        // nothing and raises no error.
        return "DELETE FROM `recipes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CookRecipes value) {
        // A null `id` binds NULL, and `id = NULL` matches no row in SQL, so deleting an unsaved
        // object is a no-op.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Rewrites all 18 columns of the row that has the object's `id`. The bind below fills 19
    // placeholders because the key appears both in `SET` and in `WHERE`.
    this.__updateAdapterOfCookRecipes = new EntityDeletionOrUpdateAdapter<CookRecipes>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint violation abort the statement, so the exception reaches
        // `update` and its transaction rolls back. Unlike `insert`, a missing row is not created;
        // zero rows change.
        return "UPDATE OR ABORT `recipes` SET `id` = ?,`name` = ?,`classId` = ?,`popMenuId` = ?,`originalId` = ?,`cover` = ?,`ingredient` = ?,`coverDetail` = ?,`ingredientDetail` = ?,`instruction` = ?,`tip` = ?,`detailGetState` = ?,`recipesType` = ?,`score` = ?,`remark` = ?,`isTop` = ?,`is_favorite` = ?,`last_viewed_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CookRecipes value) {
        // Placeholders 1 to 18 repeat the insert's order, so the same column set is written.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.classId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.classId);
        }
        if (value.popMenuId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.popMenuId);
        }
        if (value.originalId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.originalId);
        }
        if (value.cover == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cover);
        }
        if (value.ingredient == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ingredient);
        }
        if (value.coverDetail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.coverDetail);
        }
        if (value.ingredientDetail == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.ingredientDetail);
        }
        if (value.instruction == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.instruction);
        }
        if (value.tip == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tip);
        }
        if (value.detailGetState == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.detailGetState);
        }
        if (value.recipesType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.recipesType);
        }
        if (value.score == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.score);
        }
        if (value.remark == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.remark);
        }
        if (value.isTop == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.isTop);
        }
        // Same 1/0 encoding of the favourite flag as in the upsert, so reads decode both paths
        // alike.
        final int _tmp;
        _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.lastViewedTime == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.lastViewedTime);
        }
        // Placeholder 19 is the `WHERE` key. Binding the same `id` keeps the row's key unchanged;
        // a null `id` matches no row, so the update does nothing.
        if (value.id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.id);
        }
      }
    };
    // Targeted favourite toggle, which avoids the full-row rewrite of `update`. Placeholder 1 is
    // the flag and placeholder 2 is the id.
    this.__preparedStmtOfUpdateFavoriteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE recipes SET is_favorite = ? WHERE id = ?";
        return _query;
      }
    };
    // Placeholder 1 is the timestamp and placeholder 2 is the id, the order `updateHistory` binds
    // them in.
    this.__preparedStmtOfUpdateHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE recipes SET last_viewed_time = ? WHERE id = ?";
        return _query;
      }
    };
    // Has no placeholders, so `clearHistory` acquires and executes it without binding anything.
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses 0 rather than NULL, which still makes `getHistory` skip these rows because it
        // requires a value above 0.
        final String _query = "UPDATE recipes SET last_viewed_time = 0";
        return _query;
      }
    };
  }

  // Runs the upsert in its own transaction. An exception thrown by the adapter skips
  // `setTransactionSuccessful`, so `endTransaction` rolls back and the exception reaches the
  // caller.
  @Override
  public void insert(final CookRecipes recipe) {
    // Room check that rejects this blocking call when it is made inside a coroutine-based
    // transaction, where it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCookRecipes.insert(recipe);
      // Marks success only after the write returned. Without it, `endTransaction` would roll back
      // even a successful insert.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure so the transaction is never left open on this connection.
      __db.endTransaction();
    }
  }

  // Deletes the row matching `recipe.id` inside a transaction, using the same commit-or-rollback
  // pattern as `insert`.
  @Override
  public void delete(final CookRecipes recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the object and executes the delete. The count of affected rows is not
      // passed back to the caller here.
      __deletionAdapterOfCookRecipes.handle(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row with every field of `recipe`, including the favourite flag and history
  // time. Stale objects therefore overwrite newer changes made through `updateFavoriteStatus` or
  // `updateHistory`.
  @Override
  public void update(final CookRecipes recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the full-row update; an abort from a constraint violation propagates and the
      // transaction rolls back.
      __updateAdapterOfCookRecipes.handle(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Changes only `is_favorite` for one id. For example, `(7, true)` binds 1 then 7 and runs
  // `UPDATE recipes SET is_favorite = 1 WHERE id = 7`. An unknown id changes no rows and raises no
  // error.
  @Override
  public void updateFavoriteStatus(final int id, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It is returned in the `finally` block, after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteStatus.acquire();
    int _argIndex = 1;
    // Converts the boolean to the same 1/0 encoding the adapters write, so favourites set here are
    // found by `getFavorites`.
    final int _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The transaction starts after binding; binding only touches the statement object, so only the
    // execution needs to be inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction` whether or not execution threw, so the next caller can
      // acquire the statement again.
      __preparedStmtOfUpdateFavoriteStatus.release(_stmt);
    }
  }

  // Records that recipe `id` was viewed at `timestamp`. Only values above 0 make the row appear in
  // `getHistory`, and larger values rank it nearer the top.
  @Override
  public void updateHistory(final int id, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistory.acquire();
    int _argIndex = 1;
    // The timestamp goes to placeholder 1 and the id to placeholder 2, matching `SET
    // last_viewed_time = ? WHERE id = ?`. Swapping them would write the id as a time.
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHistory.release(_stmt);
    }
  }

  // Resets the whole history in one statement by setting every row's `last_viewed_time` to 0.
  // Recipes, favourites and all other columns are kept.
  @Override
  public void clearHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
    __db.beginTransaction();
    try {
      // Affects every row of the table; an empty table simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHistory.release(_stmt);
    }
  }

  // Returns an observable list of favourite recipes, newest id first. The list is recomputed and
  // re-emitted after any committed change to `recipes`, including favourite toggles and history
  // updates.
  @Override
  public LiveData<List<CookRecipes>> getFavorites() {
    // Matches only the stored value 1, the value written for true by every write path here.
    final String _sql = "SELECT * FROM recipes WHERE is_favorite = 1 ORDER BY id DESC";
    // The second argument is the number of bind arguments, 0 here. The query object is kept for
    // the life of the `LiveData` rather than released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `createLiveData` observes the table names listed. `false` means the callable does not run
    // inside a transaction. The callable runs on a background executor each time the data is
    // observed and after each invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recipes"}, false, new Callable<List<CookRecipes>>() {
      @Override
      public List<CookRecipes> call() throws Exception {
        // Each run opens a new cursor over the same query object; the cursor is closed in
        // `finally` so repeated refreshes do not leak cursors.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because `SELECT *` fixes no order in code. A missing
          // column throws instead of misreading data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfPopMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "popMenuId");
          final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIngredient = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient");
          final int _cursorIndexOfCoverDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverDetail");
          final int _cursorIndexOfIngredientDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientDetail");
          final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
          final int _cursorIndexOfDetailGetState = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGetState");
          final int _cursorIndexOfRecipesType = CursorUtil.getColumnIndexOrThrow(_cursor, "recipesType");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfLastViewedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_time");
          // Sized from the cursor's row count; an empty result yields an empty list, never null.
          final List<CookRecipes> _result = new ArrayList<CookRecipes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CookRecipes _item;
            _item = new CookRecipes();
            // Each nullable column is checked with `isNull` before reading, so SQL NULL becomes a
            // Java null instead of 0 or an empty value.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _item.classId = null;
            } else {
              _item.classId = _cursor.getString(_cursorIndexOfClassId);
            }
            if (_cursor.isNull(_cursorIndexOfPopMenuId)) {
              _item.popMenuId = null;
            } else {
              _item.popMenuId = _cursor.getInt(_cursorIndexOfPopMenuId);
            }
            if (_cursor.isNull(_cursorIndexOfOriginalId)) {
              _item.originalId = null;
            } else {
              _item.originalId = _cursor.getString(_cursorIndexOfOriginalId);
            }
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _item.cover = null;
            } else {
              _item.cover = _cursor.getString(_cursorIndexOfCover);
            }
            if (_cursor.isNull(_cursorIndexOfIngredient)) {
              _item.ingredient = null;
            } else {
              _item.ingredient = _cursor.getString(_cursorIndexOfIngredient);
            }
            if (_cursor.isNull(_cursorIndexOfCoverDetail)) {
              _item.coverDetail = null;
            } else {
              _item.coverDetail = _cursor.getString(_cursorIndexOfCoverDetail);
            }
            if (_cursor.isNull(_cursorIndexOfIngredientDetail)) {
              _item.ingredientDetail = null;
            } else {
              _item.ingredientDetail = _cursor.getString(_cursorIndexOfIngredientDetail);
            }
            if (_cursor.isNull(_cursorIndexOfInstruction)) {
              _item.instruction = null;
            } else {
              _item.instruction = _cursor.getString(_cursorIndexOfInstruction);
            }
            if (_cursor.isNull(_cursorIndexOfTip)) {
              _item.tip = null;
            } else {
              _item.tip = _cursor.getString(_cursorIndexOfTip);
            }
            if (_cursor.isNull(_cursorIndexOfDetailGetState)) {
              _item.detailGetState = null;
            } else {
              _item.detailGetState = _cursor.getInt(_cursorIndexOfDetailGetState);
            }
            if (_cursor.isNull(_cursorIndexOfRecipesType)) {
              _item.recipesType = null;
            } else {
              _item.recipesType = _cursor.getInt(_cursorIndexOfRecipesType);
            }
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _item.score = null;
            } else {
              _item.score = _cursor.getString(_cursorIndexOfScore);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfIsTop)) {
              _item.isTop = null;
            } else {
              _item.isTop = _cursor.getInt(_cursorIndexOfIsTop);
            }
            // The flag is decoded as nonzero equals true, so any stored nonzero value reads as a
            // favourite, although `getFavorites` only selects rows holding exactly 1.
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _item.isFavorite = _tmpIsFavorite;
            if (_cursor.isNull(_cursorIndexOfLastViewedTime)) {
              _item.lastViewedTime = null;
            } else {
              _item.lastViewedTime = _cursor.getLong(_cursorIndexOfLastViewedTime);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The reusable query itself is released in `finalize`
          // below.
          _cursor.close();
        }
      }

      // Returns the query object to Room's pool only when the callable is garbage-collected,
      // because each `LiveData` refresh reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an observable list of up to 20 viewed recipes, most recent first. It refreshes after
  // any write to `recipes`. For example, rows with times 300, 0 and 120 yield the recipe at 300
  // followed by the one at 120.
  @Override
  public LiveData<List<CookRecipes>> getHistory() {
    // `> 0` drops both cleared rows (0) and never-viewed rows (NULL). `LIMIT 20` caps the list
    // even when more rows qualify.
    final String _sql = "SELECT * FROM recipes WHERE last_viewed_time > 0 ORDER BY last_viewed_time DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same table as `getFavorites`, so a single write refreshes both lists.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recipes"}, false, new Callable<List<CookRecipes>>() {
      @Override
      public List<CookRecipes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfPopMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "popMenuId");
          final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIngredient = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient");
          final int _cursorIndexOfCoverDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverDetail");
          final int _cursorIndexOfIngredientDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientDetail");
          final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
          final int _cursorIndexOfDetailGetState = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGetState");
          final int _cursorIndexOfRecipesType = CursorUtil.getColumnIndexOrThrow(_cursor, "recipesType");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfLastViewedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_time");
          // Holds at most 20 items because of the `LIMIT`; an empty history gives an empty list.
          final List<CookRecipes> _result = new ArrayList<CookRecipes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CookRecipes _item;
            _item = new CookRecipes();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _item.classId = null;
            } else {
              _item.classId = _cursor.getString(_cursorIndexOfClassId);
            }
            if (_cursor.isNull(_cursorIndexOfPopMenuId)) {
              _item.popMenuId = null;
            } else {
              _item.popMenuId = _cursor.getInt(_cursorIndexOfPopMenuId);
            }
            if (_cursor.isNull(_cursorIndexOfOriginalId)) {
              _item.originalId = null;
            } else {
              _item.originalId = _cursor.getString(_cursorIndexOfOriginalId);
            }
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _item.cover = null;
            } else {
              _item.cover = _cursor.getString(_cursorIndexOfCover);
            }
            if (_cursor.isNull(_cursorIndexOfIngredient)) {
              _item.ingredient = null;
            } else {
              _item.ingredient = _cursor.getString(_cursorIndexOfIngredient);
            }
            if (_cursor.isNull(_cursorIndexOfCoverDetail)) {
              _item.coverDetail = null;
            } else {
              _item.coverDetail = _cursor.getString(_cursorIndexOfCoverDetail);
            }
            if (_cursor.isNull(_cursorIndexOfIngredientDetail)) {
              _item.ingredientDetail = null;
            } else {
              _item.ingredientDetail = _cursor.getString(_cursorIndexOfIngredientDetail);
            }
            if (_cursor.isNull(_cursorIndexOfInstruction)) {
              _item.instruction = null;
            } else {
              _item.instruction = _cursor.getString(_cursorIndexOfInstruction);
            }
            if (_cursor.isNull(_cursorIndexOfTip)) {
              _item.tip = null;
            } else {
              _item.tip = _cursor.getString(_cursorIndexOfTip);
            }
            if (_cursor.isNull(_cursorIndexOfDetailGetState)) {
              _item.detailGetState = null;
            } else {
              _item.detailGetState = _cursor.getInt(_cursorIndexOfDetailGetState);
            }
            if (_cursor.isNull(_cursorIndexOfRecipesType)) {
              _item.recipesType = null;
            } else {
              _item.recipesType = _cursor.getInt(_cursorIndexOfRecipesType);
            }
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _item.score = null;
            } else {
              _item.score = _cursor.getString(_cursorIndexOfScore);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfIsTop)) {
              _item.isTop = null;
            } else {
              _item.isTop = _cursor.getInt(_cursorIndexOfIsTop);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _item.isFavorite = _tmpIsFavorite;
            if (_cursor.isNull(_cursorIndexOfLastViewedTime)) {
              _item.lastViewedTime = null;
            } else {
              _item.lastViewedTime = _cursor.getLong(_cursorIndexOfLastViewedTime);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous single-row lookup that blocks the calling thread. It returns a fully populated
  // `CookRecipes`, or null when no row has the given id.
  @Override
  public CookRecipes getRecipeById(final int id) {
    final String _sql = "SELECT * FROM recipes WHERE id = ? LIMIT 1";
    // One bind argument, the id. Unlike the `LiveData` queries, this query object is released as
    // soon as the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Checked after binding but before querying, so a disallowed call fails before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfPopMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "popMenuId");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfIngredient = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient");
      final int _cursorIndexOfCoverDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverDetail");
      final int _cursorIndexOfIngredientDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientDetail");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
      final int _cursorIndexOfDetailGetState = CursorUtil.getColumnIndexOrThrow(_cursor, "detailGetState");
      final int _cursorIndexOfRecipesType = CursorUtil.getColumnIndexOrThrow(_cursor, "recipesType");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfLastViewedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed_time");
      final CookRecipes _result;
      // `moveToFirst` is false for an empty result, which is the only path that produces null.
      if(_cursor.moveToFirst()) {
        _result = new CookRecipes();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfClassId)) {
          _result.classId = null;
        } else {
          _result.classId = _cursor.getString(_cursorIndexOfClassId);
        }
        if (_cursor.isNull(_cursorIndexOfPopMenuId)) {
          _result.popMenuId = null;
        } else {
          _result.popMenuId = _cursor.getInt(_cursorIndexOfPopMenuId);
        }
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _result.originalId = null;
        } else {
          _result.originalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _result.cover = null;
        } else {
          _result.cover = _cursor.getString(_cursorIndexOfCover);
        }
        if (_cursor.isNull(_cursorIndexOfIngredient)) {
          _result.ingredient = null;
        } else {
          _result.ingredient = _cursor.getString(_cursorIndexOfIngredient);
        }
        if (_cursor.isNull(_cursorIndexOfCoverDetail)) {
          _result.coverDetail = null;
        } else {
          _result.coverDetail = _cursor.getString(_cursorIndexOfCoverDetail);
        }
        if (_cursor.isNull(_cursorIndexOfIngredientDetail)) {
          _result.ingredientDetail = null;
        } else {
          _result.ingredientDetail = _cursor.getString(_cursorIndexOfIngredientDetail);
        }
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _result.instruction = null;
        } else {
          _result.instruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        if (_cursor.isNull(_cursorIndexOfTip)) {
          _result.tip = null;
        } else {
          _result.tip = _cursor.getString(_cursorIndexOfTip);
        }
        if (_cursor.isNull(_cursorIndexOfDetailGetState)) {
          _result.detailGetState = null;
        } else {
          _result.detailGetState = _cursor.getInt(_cursorIndexOfDetailGetState);
        }
        if (_cursor.isNull(_cursorIndexOfRecipesType)) {
          _result.recipesType = null;
        } else {
          _result.recipesType = _cursor.getInt(_cursorIndexOfRecipesType);
        }
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _result.score = null;
        } else {
          _result.score = _cursor.getString(_cursorIndexOfScore);
        }
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _result.remark = null;
        } else {
          _result.remark = _cursor.getString(_cursorIndexOfRemark);
        }
        if (_cursor.isNull(_cursorIndexOfIsTop)) {
          _result.isTop = null;
        } else {
          _result.isTop = _cursor.getInt(_cursorIndexOfIsTop);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _result.isFavorite = _tmpIsFavorite;
        if (_cursor.isNull(_cursorIndexOfLastViewedTime)) {
          _result.lastViewedTime = null;
        } else {
          _result.lastViewedTime = _cursor.getLong(_cursorIndexOfLastViewedTime);
        }
      } else {
        // Callers must handle null here; no exception signals a missing recipe.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in `finally`, after the cursor is closed, so the pooled query is returned even
      // when reading a column throws.
      _statement.release();
    }
  }

  // Returns the number of rows with this id whose flag is 1, which is not a boolean. A result of 0
  // means either not a favourite or no such recipe.
  @Override
  public int isFavorite(final int id) {
    // `COUNT(*)` always yields exactly one row, so the value at column 0 is the answer even when
    // nothing matches.
    final String _sql = "SELECT COUNT(*) FROM recipes WHERE id = ? AND is_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads column 0 by position, because the count column is the only one selected.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no rows; with `COUNT(*)` this reports 0, the same as no
        // match.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returned to the pool right after this single use, because no observer keeps the query
      // alive.
      _statement.release();
    }
  }

  // No type converters are needed: every mapped field is stored directly as an integer, long or
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
