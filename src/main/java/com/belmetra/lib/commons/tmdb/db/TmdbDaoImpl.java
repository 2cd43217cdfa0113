/*
 * Writes and reads movie, series, episode, actor and actor-link rows in a Room SQLite database.
 * The constructor builds one insertion adapter per table, and each insert method runs one adapter
 * call inside its own transaction. getMovie and getSeries read the main row and collect its tmdbId
 * into a LongSparseArray. They then call loadActors to fill that key's actor list through the
 * InfoActorRef join table, and only then assemble the detail object. getEpisodesByIdentity is a
 * single-table read with no related data. Every public data method first asserts that it is not
 * running inside a suspending transaction.
 */
package com.belmetra.lib.commons.tmdb.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once in the constructor. The adapters hold no row state between
 * calls, so one instance serves every insert on its table.
 */
public final class TmdbDaoImpl implements TmdbDao {
  /**
   * Shared by every adapter and query, and used to open and end the transactions around inserts
   * and detail reads.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ActorEntity> actorInsertionAdapter;

  /**
   * Writes the link rows that loadActors later joins on to attach actors to a movie or series.
   */
  private final EntityInsertionAdapter<InfoActorRefEntity> infoActorRefInsertionAdapter;

  private final EntityInsertionAdapter<EpisodeEntity> episodeInsertionAdapter;

  private final EntityInsertionAdapter<MovieEntity> movieInsertionAdapter;

  private final EntityInsertionAdapter<SeriesEntity> seriesInsertionAdapter;

  /**
   * Each adapter pairs an INSERT OR REPLACE statement with a binder. The binder fills the numbered
   * placeholders in the same order as the column list in that statement.
   */
  public TmdbDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.movieInsertionAdapter = new EntityInsertionAdapter<MovieEntity>(__db) {
      @Override
      public String createQuery() {
        // Under SQLite's OR REPLACE rule, a new row that conflicts with an existing one on a
        // unique key replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `Movie` (`tmdbId`,`trailer`,`poster`,`backdrop`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieEntity value) {
        // Placeholders are 1-based. tmdbId is a primitive, so it is bound directly with no null
        // branch.
        stmt.bindLong(1, value.tmdbId);

        // bindString is only ever given a non-null value here. A null field goes through bindNull
        // and is stored as SQL NULL.
        if (value.trailer == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.trailer);
        }

        if (value.poster == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.poster);
        }

        if (value.backdrop == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.backdrop);
        }
      }
    };
    // Same shape and column order as the movie adapter, but it targets the Series table and takes
    // a SeriesEntity.
    this.seriesInsertionAdapter = new EntityInsertionAdapter<SeriesEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Series` (`tmdbId`,`trailer`,`poster`,`backdrop`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesEntity value) {
        stmt.bindLong(1, value.tmdbId);

        if (value.trailer == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.trailer);
        }

        if (value.poster == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.poster);
        }

        if (value.backdrop == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.backdrop);
        }
      }
    };
    this.actorInsertionAdapter = new EntityInsertionAdapter<ActorEntity>(__db) {
      @Override
      public String createQuery() {
        // `index` is back-quoted because INDEX is an SQL keyword. Without the quotes the statement
        // would not parse.
        return "INSERT OR REPLACE INTO `Actor` (`actorId`,`index`,`actorName`,`characterName`,`profile`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActorEntity value) {
        if (value.actorId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.actorId);
        }

        // index is a primitive, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.index);

        if (value.actorName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.actorName);
        }

        if (value.characterName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.characterName);
        }

        if (value.profile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.profile);
        }
      }
    };
    this.episodeInsertionAdapter = new EntityInsertionAdapter<EpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // The identity column is the value that getEpisodesByIdentity filters on to return a group
        // of episodes.
        return "INSERT OR REPLACE INTO `Episode` (`episodeId`,`identity`,`index`,`title`,`poster`,`description`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeEntity value) {
        if (value.episodeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.episodeId);
        }

        if (value.identity == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.identity);
        }

        stmt.bindLong(3, value.index);

        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }

        if (value.poster == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.poster);
        }

        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
      }
    };
    this.infoActorRefInsertionAdapter = new EntityInsertionAdapter<InfoActorRefEntity>(__db) {
      @Override
      public String createQuery() {
        // Each row links one tmdbId to one actorId. loadActors joins on tmdbId alone, so a movie
        // and a series sharing a tmdbId would both receive the same actors.
        return "INSERT OR REPLACE INTO `InfoActorRef` (`tmdbId`,`actorId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoActorRefEntity value) {
        stmt.bindLong(1, value.tmdbId);

        if (value.actorId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.actorId);
        }
      }
    };
  }

  @Override
  public long insertMovie(final MovieEntity movieEntity) {
    // Throws if the caller is inside a suspending transaction, before any transaction is opened
    // here.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the row ID SQLite reports for the inserted or replacing row.
      final long _result = this.movieInsertionAdapter.insertAndReturnId(movieEntity);
      // If the adapter throws, this line is skipped and endTransaction in the finally block rolls
      // the insert back.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long insertSeries(final SeriesEntity seriesEntity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long _result = this.seriesInsertionAdapter.insertAndReturnId(seriesEntity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertActors(final List<ActorEntity> actorEntities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure partway through undoes rows already
      // written from the same list. An empty list commits an empty transaction.
      this.actorInsertionAdapter.insert(actorEntities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertEpisodes(final List<EpisodeEntity> episodeEntities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Episodes share one transaction per call, just as actors do, so a batch is stored
      // completely or not at all.
      this.episodeInsertionAdapter.insert(episodeEntities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertInfoActorRefs(final List<InfoActorRefEntity> infoActorRefEntities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Links are inserted independently of the Actor rows. loadActors's inner join drops any link
      // whose actorId has no Actor row.
      this.infoActorRefInsertionAdapter.insert(infoActorRefEntities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public MovieDetail getMovie(final long id) {
    // SQLite table names are case-insensitive, so `movie` here matches the `Movie` table written
    // by the adapter.
    final String _sql = "Select * from movie where tmdbId=?";
    // Reserves a statement with one argument slot. The finally block releases it after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    // The transaction spans both the main query and the actor query in loadActors, so both read
    // the same database state.
    this.database.beginTransaction();
    try {
      MovieDetail _result = null;
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        // Throws if the result has no such column rather than returning -1.
        final int _cursorIndexOfTmdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbId");
        final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
        final int _cursorIndexOfBackdrop = CursorUtil.getColumnIndexOrThrow(_cursor, "backdrop");
        // Maps each tmdbId in the result to a list that loadActors fills. A key present here
        // always yields a non-null list later.
        final LongSparseArray<ArrayList<ActorEntity>> _collectionActors = new LongSparseArray<ArrayList<ActorEntity>>();
        // The first pass only registers keys. A repeated tmdbId reuses the list created on its
        // first occurrence.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfTmdbId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfTmdbId);
            ArrayList<ActorEntity> _tmpRelation = _collectionActors.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<ActorEntity>();
              _collectionActors.put(_tmpKey, _tmpRelation);
            }
          }
        }
        // Returns the cursor to its starting position before the second pass reads the row.
        _cursor.moveToPosition(-1);
        // Must run before the result is built, so the lists attached to it already hold their
        // actors.
        loadActors(_collectionActors);
        // Only the first row is used. When no row matches, _result stays null and the method
        // returns null.
        if (_cursor.moveToFirst()) {
          final MovieEntity _tmpMovie;
          // The entity is null only when all four columns are NULL. Any row with a non-null tmdbId
          // produces an entity.
          if (_cursor.isNull(_cursorIndexOfTmdbId) && _cursor.isNull(_cursorIndexOfTrailer) && _cursor.isNull(_cursorIndexOfPoster) && _cursor.isNull(_cursorIndexOfBackdrop)) {
            _tmpMovie = null;
          } else {
            _tmpMovie = new MovieEntity();
            _tmpMovie.tmdbId = _cursor.getLong(_cursorIndexOfTmdbId);
            if (_cursor.isNull(_cursorIndexOfTrailer)) {
              _tmpMovie.trailer = null;
            } else {
              _tmpMovie.trailer = _cursor.getString(_cursorIndexOfTrailer);
            }
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpMovie.poster = null;
            } else {
              _tmpMovie.poster = _cursor.getString(_cursorIndexOfPoster);
            }
            if (_cursor.isNull(_cursorIndexOfBackdrop)) {
              _tmpMovie.backdrop = null;
            } else {
              _tmpMovie.backdrop = _cursor.getString(_cursorIndexOfBackdrop);
            }
          }
          // Looks up the list that loadActors filled. It falls back to a new empty list, so actors
          // is never null when a row is found.
          ArrayList<ActorEntity> _tmpActorsCollection = null;
          if (!_cursor.isNull(_cursorIndexOfTmdbId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfTmdbId);
            _tmpActorsCollection = _collectionActors.get(_tmpKey_1);
          }
          if (_tmpActorsCollection == null) {
            _tmpActorsCollection = new ArrayList<ActorEntity>();
          }
          _result = new MovieDetail();
          _result.movie = _tmpMovie;
          _result.actors = _tmpActorsCollection;
        }
        // Marks the read transaction successful while the cursor is still open. Closing the cursor
        // and releasing the statement happen in the inner finally block.
        this.database.setTransactionSuccessful();
      } finally {
        _cursor.close();
        _statement.release();
      }
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public SeriesDetail getSeries(final long id) {
    // Mirrors getMovie step for step against the Series table, building a SeriesDetail instead.
    final String _sql = "Select * from series where tmdbId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      SeriesDetail _result = null;
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfTmdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbId");
        final int _cursorIndexOfTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "trailer");
        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
        final int _cursorIndexOfBackdrop = CursorUtil.getColumnIndexOrThrow(_cursor, "backdrop");
        final LongSparseArray<ArrayList<ActorEntity>> _collectionActors = new LongSparseArray<ArrayList<ActorEntity>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfTmdbId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfTmdbId);
            ArrayList<ActorEntity> _tmpRelation = _collectionActors.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<ActorEntity>();
              _collectionActors.put(_tmpKey, _tmpRelation);
            }
          }
        }
        _cursor.moveToPosition(-1);
        // Fills the actor lists through the same join table used for movies, keyed only by tmdbId.
        loadActors(_collectionActors);
        if (_cursor.moveToFirst()) {
          final SeriesEntity _tmpSeries;
          if (_cursor.isNull(_cursorIndexOfTmdbId) && _cursor.isNull(_cursorIndexOfTrailer) && _cursor.isNull(_cursorIndexOfPoster) && _cursor.isNull(_cursorIndexOfBackdrop)) {
            _tmpSeries = null;
          } else {
            _tmpSeries = new SeriesEntity();
            _tmpSeries.tmdbId = _cursor.getLong(_cursorIndexOfTmdbId);
            if (_cursor.isNull(_cursorIndexOfTrailer)) {
              _tmpSeries.trailer = null;
            } else {
              _tmpSeries.trailer = _cursor.getString(_cursorIndexOfTrailer);
            }
            if (_cursor.isNull(_cursorIndexOfPoster)) {
              _tmpSeries.poster = null;
            } else {
              _tmpSeries.poster = _cursor.getString(_cursorIndexOfPoster);
            }
            if (_cursor.isNull(_cursorIndexOfBackdrop)) {
              _tmpSeries.backdrop = null;
            } else {
              _tmpSeries.backdrop = _cursor.getString(_cursorIndexOfBackdrop);
            }
          }
          ArrayList<ActorEntity> _tmpActorsCollection = null;
          if (!_cursor.isNull(_cursorIndexOfTmdbId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfTmdbId);
            _tmpActorsCollection = _collectionActors.get(_tmpKey_1);
          }
          if (_tmpActorsCollection == null) {
            _tmpActorsCollection = new ArrayList<ActorEntity>();
          }
          _result = new SeriesDetail();
          _result.series = _tmpSeries;
          _result.actors = _tmpActorsCollection;
        }
        // Same commit point as in getMovie: the transaction is marked successful before the inner
        // finally block closes the cursor.
        this.database.setTransactionSuccessful();
      } finally {
        _cursor.close();
        _statement.release();
      }
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<EpisodeEntity> getEpisodesByIdentity(final String identity) {
    final String _sql = "Select * from episode where identity=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identity is bound as SQL NULL instead of being passed to bindString.
    if (identity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identity);
    }
    this.database.assertNotSuspendingTransaction();
    // No transaction is opened here because there is only one query and no related data to keep
    // consistent.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Presized to the row count, so adding every row never resizes the list.
      final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EpisodeEntity _item;
        _item = new EpisodeEntity();
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _item.episodeId = null;
        } else {
          _item.episodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        }
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _item.identity = null;
        } else {
          _item.identity = _cursor.getString(_cursorIndexOfIdentity);
        }
        // index is a primitive, so it is read without a null check.
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _item.poster = null;
        } else {
          _item.poster = _cursor.getString(_cursorIndexOfPoster);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.add(_item);
      }
      // Returns an empty list, never null, when no episode matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills each list in the map with the actors linked to its tmdbId; large key sets are queried in chunks of 999.
  private void loadActors(final LongSparseArray<ArrayList<ActorEntity>> _map) {
    // With no keys there is nothing to look up, so no query is issued.
    if (_map.isEmpty()) {
      return;
    }
    // 999 matches SQLite's long-standing default limit on bound parameters per statement. For
    // example, 2500 keys are queried as three chunks of 999, 999 and 502.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ActorEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ActorEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as the caller's map. Filling a chunk therefore
        // fills the caller's lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadActors(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ActorEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. In the 2500-key example this is the chunk of 502.
      if (_tmpIndex > 0) {
        loadActors(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the five actor columns plus the junction's tmdbId as a sixth column. That sixth
    // column routes each row to the right list.
    _stringBuilder.append("SELECT `Actor`.`actorId` AS `actorId`,`Actor`.`index` AS `index`,`Actor`.`actorName` AS `actorName`,`Actor`.`characterName` AS `characterName`,`Actor`.`profile` AS `profile`,_junction.`tmdbId` FROM `InfoActorRef` AS _junction INNER JOIN `Actor` ON (_junction.`actorId` = `Actor`.`actorId`) WHERE _junction.`tmdbId` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated placeholder per key, for example "?,?,?" for three keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in keyAt order, which matches the placeholders one to one, starting at
    // argument index 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Fixed indices follow the SELECT column order, so they need no name lookup. Index 5 is the
      // junction tmdbId.
      final int _itemKeyIndex = 5;
      final int _cursorIndexOfActorId = 0;
      final int _cursorIndexOfIndex = 1;
      final int _cursorIndexOfActorName = 2;
      final int _cursorIndexOfCharacterName = 3;
      final int _cursorIndexOfProfile = 4;
      while (_cursor.moveToNext()) {
        // Rows whose tmdbId is NULL or absent from the map are skipped. An actor linked to two
        // requested keys becomes a separate ActorEntity in each list.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<ActorEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ActorEntity _item_1;
            _item_1 = new ActorEntity();
            if (_cursor.isNull(_cursorIndexOfActorId)) {
              _item_1.actorId = null;
            } else {
              _item_1.actorId = _cursor.getString(_cursorIndexOfActorId);
            }
            // index is a primitive, so it is read directly without a null check.
            _item_1.index = _cursor.getInt(_cursorIndexOfIndex);
            if (_cursor.isNull(_cursorIndexOfActorName)) {
              _item_1.actorName = null;
            } else {
              _item_1.actorName = _cursor.getString(_cursorIndexOfActorName);
            }
            if (_cursor.isNull(_cursorIndexOfCharacterName)) {
              _item_1.characterName = null;
            } else {
              _item_1.characterName = _cursor.getString(_cursorIndexOfCharacterName);
            }
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _item_1.profile = null;
            } else {
              _item_1.profile = _cursor.getString(_cursorIndexOfProfile);
            }
            // Appends to the list owned by the caller's map. This is how the caller's detail
            // object receives its actors.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because every column maps to a primitive or a String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
