/*
 * Binds a list of Vest entries to rows, one row per entry, using the list given to the
 * constructor. getView reuses rows through a holder kept in the view tag. It shows the name, marks
 * the entry that is in use, hides the delete icon for the main entry and picks a label to match,
 * and loads the avatar. Clicks on the whole row and on the delete icon go to VestClickListener and
 * VestDeleteListener, which read the listener set by setListener at the moment of the click.
 */
package com.jalrirex.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.model.Vest;

import java.util.ArrayList;
import java.util.List;

public class VestAdapter extends BaseAdapter{

    private Context context;

    private LayoutInflater inflater;

    /**
     * The constructor replaces this empty list with its argument.
     */
    private List<Vest> vests = new ArrayList<Vest>();

    /**
     * Package-private so the click classes can read it; it stays null until setListener is called,
     * and they skip the callback while it is null.
     */
    VestActionListener listener;

    public VestAdapter(Context context,List<Vest> vests){

        this.context = context;
        this.vests = vests;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return vests.size();
    }

    @Override
    public Object getItem(int position) {
        return vests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when entries are added or removed ahead of a row.
        return position;
    }

    public interface VestActionListener{
        void onSelect(Vest vest);

        void onDelete(Vest vest);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VestViewHolder holder = null;
        Vest vest = (Vest) getItem(position);
        if(convertView == null){
            holder = new VestViewHolder();
            convertView = inflater.inflate(R.layout.vest_manege_item
                    , parent,false);
            holder.avatarView = (ImageLayoutUserFans)convertView.findViewById(R.id.image_view);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.descText = (TextView) convertView.findViewById(R.id.desic);
            holder.usedIcon = (ImageView) convertView.findViewById(R.id.usered);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        }else{
            holder = (VestViewHolder) convertView.getTag();
        }

        holder.nameText.setText(vest.getUsername());
        // is_using is compared as a string: only the exact value "1" shows the in-use icon, and
        // any other value hides it.
        if(vest.getIs_using().equals("1")){
            holder.usedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.usedIcon.setVisibility(View.GONE);
        }
        // The entry whose is_main is "1" gets no delete icon, so the delete callback cannot be
        // reached from its row; every other entry shows the icon and the other label.
        if(vest.getIs_main().equals("1")){
            holder.deleteIcon.setVisibility(View.GONE);
            holder.descText.setText("注册账号");
        }else{
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.descText.setText("马甲");
        }
        holder.avatarView.setData(vest.getUserid(),vest.getAvatar());
        holder.avatarView.disableClick();

        // The row and its delete icon get new click objects on each bind, which replace those left
        // from the entry a reused row showed before.
        convertView.setOnClickListener(new VestClickListener(this,vest));
        holder.deleteIcon.setOnClickListener(new VestDeleteListener(this,vest));
        return convertView;
    }

    public void setListener(VestActionListener listener){
        this.listener = listener;
    }

    class VestViewHolder {
        ImageLayoutUserFans avatarView;
        TextView nameText;
        TextView descText;
        ImageView usedIcon;
        ImageView deleteIcon;
    }
}
