/*
 * Opens the agent_customer.db database at version 1 and creates the message_info table that
 * MessageStore reads and writes.
 */
package com.mivazo.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

	static String DATABASE_NAME = "agent_customer.db";
	static int DATABASE_VERSION = 1;

	public MessageDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// msg_id has no unique constraint, so several rows may share one message id; id is the
		// only key.
		String createSQL = "create table if not exists message_info(id integer primary key autoincrement, user_id varchar(32) not null,recipient_user_id varchar(32) not null, send_user_id varchar(32) not null, msg_id varchar(32) not null,send_time varchar(30),read_flag int(2));";
		db.execSQL(createSQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table with all of its rows and rebuilds it empty.
		String dropSQL = "drop table if exists message_info";
		db.execSQL(dropSQL);
		onCreate(db);
	}

}
