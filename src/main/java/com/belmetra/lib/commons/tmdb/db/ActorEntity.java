package com.belmetra.lib.commons.tmdb.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cast member: index is the billing order, profile the full URL of the photo. */
@Entity(tableName = "Actor")
public class ActorEntity {
    @PrimaryKey
    @NonNull
    public String actorId = "";
    public int index;
    public String actorName;
    public String characterName;
    public String profile;
}
