/*
 * Shows the poems saved in the Dao as a list, opens a detail screen for a tapped title, and
 * deletes an entry after a confirmation dialog. onCreate must run InitView before Loadinfo,
 * because Loadinfo binds to the ListView that InitView looks up. The adapter reads the savepoems
 * field, which setData replaces. Item clicks and delete icons index into that same field, so their
 * positions match the rows on screen. A delete re-queries the Dao rather than editing the list in
 * place.
 */
package cn.solnero.tangdysnatys.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solnero.tangdysnatys.R;
import cn.solnero.tangdysnatys.bean.Dao;
import cn.solnero.tangdysnatys.model.Poem;
import cn.solnero.tangdysnatys.util.Reslve;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class LoveActivity extends BaseActivity {
	private Dao dao;
	private PoemAdapter2 adapter;
	/**
	 * Holds the query results. Loadinfo appends to it with addAll, so calling Loadinfo again
	 * without clearing it would show each row twice.
	 */
	private List<Poem> lovepoem = new ArrayList<Poem>();
	private ListView main_listview;
	/**
	 * This is the list that getCount, getView and the click handlers all read by position. setData
	 * swaps it for whatever list it is given.
	 */
	public List<Poem> savepoems = new ArrayList<Poem>();
	private Context mContext;
	private ImageView imageview;
	private Dialog alertDialog;
	private int sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_love);
		mContext = this;
		dao = new Dao(mContext);
		InitView();
		Loadinfo();
	}

	public void Loadinfo() {
		if (adapter == null) {
			adapter = new PoemAdapter2();
		}
		// After setData, savepoems and lovepoem are the same object until a delete replaces
		// savepoems with a fresh query result.
		lovepoem.addAll(dao.queryFindSavePoem());
		adapter.setData(lovepoem);
		main_listview.setAdapter(adapter);

		main_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				String title = savepoems.get(position).getPoem_title();
				// Null or blank titles are ignored, so ShiInfoActivity is never started with an
				// empty title extra.
				if (title != null && !"".equals(title.trim())) {
					Intent intent = new Intent(mContext, ShiInfoActivity.class);
					intent.putExtra("title", title);
					startActivity(intent);
				}
			}
		});
	}

	public void InitView() {
		imageview = (ImageView) findViewById(R.id.imageview);
		main_listview = (ListView) findViewById(R.id.main_listview2);
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void ShowToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	public void ShowDialog(final int index, final String title,
			final int uuid) {
		alertDialog = new AlertDialog.Builder(mContext).setTitle("确定删除？")
				.setMessage("您确定删除该条信息吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Deletes by uuid rather than by list position, then re-queries so the
						// adapter's rows and count match the stored records.
						dao.deleteSavePoem(uuid);
						adapter.setData(dao.queryFindSavePoem());
						// Also removes the title from the application's getMain() collection, so
						// it stays in step with the Dao; with no home screen that list is left.
						Jiaoyan(title);
						ShowToast("已删除成功!");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						alertDialog.dismiss();
					}
				}).create();// 创建对话框
		alertDialog.show();// 显示对话框
	}

	public void Jiaoyan(String title) {
		Myapplication myapplication = (Myapplication) this.getApplication();
		// The application's list may be null, and then removal is skipped.
		if (myapplication.getMain() != null) {
			myapplication.getMain().remove(title);
		}
	}

	class PoemAdapter2 extends BaseAdapter {

		@Override
		public int getCount() {
			return savepoems.size();
		}

		public void setData(List<Poem> list) {
			savepoems = list;
			this.notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return savepoems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, not uuids, so an id shifts whenever a row above it is deleted.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.activity_poem_listview_item2, parent, false);
				holder = new ViewHolder();
				holder.poem_title = (TextView) convertView
						.findViewById(R.id.poem_title);
				holder.poem_author = (TextView) convertView
						.findViewById(R.id.poem_author);
				holder.poem_type = (TextView) convertView
						.findViewById(R.id.poem_type);
				holder.imageview = (ImageView) convertView
						.findViewById(R.id.xing_);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Text is bound only when the list has entries, and the icon is set to the delete
			// drawable for those rows.
			if (savepoems != null && savepoems.size() > 0) {
				holder.poem_title.setText(savepoems.get(position)
						.getPoem_title());
				holder.poem_author.setText("一"
						+ savepoems.get(position).getPoem_author());

				holder.poem_type.setText(Reslve.ReslveType(savepoems
						.get(position).getPoem_type()));
				holder.imageview.setImageResource(R.drawable.shan);
			}

			// The listener is reattached on every bind because convertView is recycled. The
			// captured position must belong to the row now shown, or a tap would delete a
			// different poem.
			holder.imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ShowDialog(position, savepoems.get(position).getPoem_title(),
							savepoems.get(position).getUuid());
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView poem_title;
			TextView poem_author;
			TextView poem_type;
			ImageView imageview;
		}
	}

	/**
	 * Reports each resume to the Baidu statistics service, paired with the matching report in
	 * onPause.
	 */
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
