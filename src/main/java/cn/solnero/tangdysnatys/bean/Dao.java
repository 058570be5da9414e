/*
 * Data access for the poem database, which the constructor opens once through DataBasePath and
 * every query shares. Lookups read tang_content, the table of poems with their full texts, while
 * tang_save holds saved poems with only title, author and type. Each query builds Poem objects
 * from cursor columns looked up by name and closes its cursor before returning. queryTitle fills
 * every text field, whereas the list queries use the shorter Poem constructors.
 */
package cn.solnero.tangdysnatys.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import cn.solnero.tangdysnatys.model.Poem;

import java.util.ArrayList;

public class Dao {

	/**
	 * Kept open for the Dao's lifetime; no method here closes it.
	 */
	private SQLiteDatabase database;
	private  Context mContext;
	public Dao(Context context){
		mContext=context;
		DataBasePath dataBasePath=new DataBasePath();
		database=dataBasePath.openDatabase(context);
	}	
	//查询作者
	public  ArrayList<String> queryAuthors(){
		   ArrayList<String> authors=new ArrayList<String>();
			// distinct yields each author once, in whatever order SQLite returns them.
			Cursor c=database.rawQuery("select  distinct author from tang_content", null);
			while(c.moveToNext()){
				String author=c.getString(c.getColumnIndex("author"));
				authors.add(author);
			}
			c.close();
			return authors;
	}
	//保存诗词：已存在返回1，失败返回2，成功返回3
	public int  SavePoems(Poem poem){
		int ret=0;		
		ContentValues values = new ContentValues();
			// A duplicate is judged by title alone through hasThisName, before any insert is
			// tried.
			if(hasThisName(poem)){
				ret = 1;
			}
			else{				
				database.beginTransaction();
				values.put("title", poem.getPoem_title());
				values.put("author", poem.getPoem_author());
				values.put("type", poem.getPoem_type());
				// insert returns -1 when the row cannot be written, so only a positive row id
				// counts as success.
				long rowId = database.insert("tang_save", null, values);
				// The success flag is set whatever insert returned, so endTransaction commits
				// instead of rolling back.
				database.setTransactionSuccessful();//设置事务成功完成标志
		        database.endTransaction();
		        if(rowId > 0)ret = 3;
		        else ret = 2;
		        
			}
       return ret;
	}
	//根据诗词title查看是否存在
	public	boolean hasThisName(Poem poem)
	  {
	       boolean flag = false;
	       try {
	    	   String sql = "select * from  tang_save  where title = ?";
	   	       // The title is bound to the placeholder, so quotes in it need no escaping.
	   	       Cursor mCursor =database.rawQuery(sql, new String[]{poem.getPoem_title()});
			 if(mCursor!=null){	
			   	  if (mCursor.getCount() > 0) {  
			   		  flag= true;
			   	  } else {  
			   		  flag=false;
			   	  } 
			   	 mCursor.close();
			}
		} catch (Exception e) {
			// A failing query is printed and reported as not present, returning false.
			e.printStackTrace();
		}
	      
	        return flag;
	   }  
	//根据题目查找
	public Poem queryTitle(String title){
		Poem poem=null;
		Cursor c=database.rawQuery("select  * from tang_content where title = ?", new String[]{title});
		// Only the first matching row is read; with no match the method returns null.
		if(c.moveToNext()){
			int id=c.getInt(c.getColumnIndex("id"));
			String poemTitle=c.getString(c.getColumnIndex("title"));
			String author=c.getString(c.getColumnIndex("author"));
			int type=c.getInt(c.getColumnIndex("type"));
			String content=c.getString(c.getColumnIndex("content"));
			String note=c.getString(c.getColumnIndex("note"));
			String translate=c.getString(c.getColumnIndex("translate"));
			String appreciate=c.getString(c.getColumnIndex("appreciate"));
			poem=new Poem(id, poemTitle, author, type, content, note, translate, appreciate);
		}
		c.close();
		return poem;	
	}
	//查找收藏的诗词
	public  ArrayList<Poem> queryFindSavePoem(){
		   ArrayList<Poem> poems=new ArrayList<Poem>();
			String sql = "select * from tang_save";
			Cursor c=database.rawQuery(sql, null);
			while(c.moveToNext()){
				int id=c.getInt(c.getColumnIndex("id"));
				String title=c.getString(c.getColumnIndex("title"));
				String author=c.getString(c.getColumnIndex("author"));
				int type=c.getInt(c.getColumnIndex("type"));
				// Saved rows use the four-argument constructor, so these Poem objects carry no
				// content, note, translation or appreciation.
				poems.add(new Poem(id, title, author,type));
			}
			c.close();
			return poems;
	}

		public void deleteSavePoem(int sid){
			  String sql = "delete from tang_save where id = ?";
			  // sid is turned into a string so it can be bound to the placeholder.
			  Cursor c=database.rawQuery(sql, new String[]{sid+""});
			  if(c.moveToNext()){
				  int id=c.getInt(c.getColumnIndex("id"));
				  String title=c.getString(c.getColumnIndex("title"));
				  String author=c.getString(c.getColumnIndex("author"));
				  int type=c.getInt(c.getColumnIndex("type"));
				  new Poem(id, title, author,type);
			  }
			  c.close();
		  }
	//普通查找
	public ArrayList<Poem> queryFind(String str,int caseId){
		Log.i("ffff", str+"ffff"+caseId);
	   ArrayList<Poem> poems=new ArrayList<Poem>();
		String sql = "select * from tang_content";
		Cursor c;
		// caseId chooses the filter on tang_content: 0 returns all rows, 1 title contains str, 2
		// content contains it, 3 note contains it, 4 type equals str, 5 author equals it, 6 author
		// contains it. Any other value returns null instead of an empty list.
		switch(caseId){
		
		case 0:
			c=database.rawQuery(sql, null);
			while(c.moveToNext()){
				int id=c.getInt(c.getColumnIndex("id"));
				String title=c.getString(c.getColumnIndex("title"));
				String author=c.getString(c.getColumnIndex("author"));
				int type=c.getInt(c.getColumnIndex("type"));
				// Only the all-rows case uses the five-argument constructor, passing 0 as its last
				// argument.
				poems.add(new Poem(id, title, author,type,0));
			}
			c.close();
			break;
		case 1:
			// The tab separates the table name from the clause. For example, caseId 1 with str
			// "abc" binds "%abc%" and matches every title containing abc; an empty str binds "%%",
			// which matches every non-null title.
			sql += "\twhere title like ?";
			c=database.rawQuery(sql, new String[]{"%"+str+"%"});
			while(c.moveToNext()){
				int id=c.getInt(c.getColumnIndex("id"));
				String title=c.getString(c.getColumnIndex("title"));
				String author=c.getString(c.getColumnIndex("author"));
				int type=c.getInt(c.getColumnIndex("type"));
				poems.add(new Poem(id, title, author,type));
			}
			c.close();
			break;
		case 2:
			sql += "\twhere content like ?";
			c=database.rawQuery(sql, new String[]{"%"+str+"%"});
			while(c.moveToNext()){
				int id=c.getInt(c.getColumnIndex("id"));
				String title=c.getString(c.getColumnIndex("title"));
				String author=c.getString(c.getColumnIndex("author"));
				int type=c.getInt(c.getColumnIndex("type"));
				poems.add(new Poem(id, title, author,type));
			}
			c.close();
			break;
		case 3:
			sql += "\twhere note like ?";
			c=database.rawQuery(sql, new String[]{"%"+str+"%"});
			while(c.moveToNext()){
				int id=c.getInt(c.getColumnIndex("id"));
				String title=c.getString(c.getColumnIndex("title"));
				String author=c.getString(c.getColumnIndex("author"));
				int type=c.getInt(c.getColumnIndex("type"));
				poems.add(new Poem(id, title, author,type));
			}
			c.close();
			break;
		case 4:
			sql += "\twhere type=?";
			// str is bound as given, so for caseId 4 it must hold the type value as text.
			c=database.rawQuery(sql, new String[]{str});
			while(c.moveToNext()){
				int id=c.getInt(c.getColumnIndex("id"));
				String title=c.getString(c.getColumnIndex("title"));
				String author=c.getString(c.getColumnIndex("author"));
				int type=c.getInt(c.getColumnIndex("type"));
				poems.add(new Poem(id, title, author,type));
			}
			c.close();
			break;
		case 5:
			sql += "\twhere author=?";
			c=database.rawQuery(sql, new String[]{str});
			while(c.moveToNext()){
				int id=c.getInt(c.getColumnIndex("id"));
				String title=c.getString(c.getColumnIndex("title"));
				String author=c.getString(c.getColumnIndex("author"));
				int type=c.getInt(c.getColumnIndex("type"));
				poems.add(new Poem(id, title, author,type));
			}
			c.close();
			break;
		case 6:
			sql += "\twhere author like ?";
			c=database.rawQuery(sql, new String[]{"%"+str+"%"});
			while(c.moveToNext()){
				int id=c.getInt(c.getColumnIndex("id"));
				String title=c.getString(c.getColumnIndex("title"));
				String author=c.getString(c.getColumnIndex("author"));
				int type=c.getInt(c.getColumnIndex("type"));
				poems.add(new Poem(id, title, author,type));
			}
			c.close();
			break;
		default :
			poems=null;
			break;
		}
		return poems;
	}

	/**
	 * Shows msg as a short toast in the context given to the constructor.
	 */
	public  void Show(String msg){
	   	Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
   }

}
