/*
 * Declares the Room database that holds the User table, plus a factory that builds it from any
 * Context.
 */
package com.veldera.myapp.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.veldera.myapp.data.db.entities.User

@Database(entities = [User::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserDao

    companion object {
        /**
         * Each call builds a new instance over the file MyDatabase.db, using the application
         * context rather than the context passed in.
         */
        operator fun invoke(context: Context) =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "MyDatabase.db").build()
    }
}
