/*
 * Feeds a list widget with one row per UserAddress, reading from the list reference passed to the
 * constructor, so changes to that list show up only after the adapter is told its data changed.
 * getView inflates a row or reuses one, keeps the row's child views in a holder stored as the view
 * tag, and fills in the text and the default marker. It then attaches three click objects that
 * each carry the row's address and pass it on to AddressActionListener, so a click here changes no
 * data by itself.
 */
package com.jalrirex.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.user.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter{

    private Context context;
    private List<UserAddress> addresses;

    /**
     * Package-private so the three click classes can read it at click time; they check it before
     * calling, so it may be left unset.
     */
    AddressActionListener listener;

    public AddressAdapter(Context context, List<UserAddress> addresses, AddressActionListener listener){
        this.addresses = addresses;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Callbacks for the three row actions; each receives the address the row was bound to when it
     * was last drawn.
     */
    public interface AddressActionListener{
        void onSetDefault(UserAddress address);

        void onDelete(UserAddress address);

        void onEdit(UserAddress address);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserAddress address = (UserAddress) getItem(position);
        AddressViewHolder holder;
        // A null convertView means no row can be reused, so a new one is inflated against parent
        // without being attached to it, and its child views are looked up once and kept in the
        // tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_address,parent,false);
            holder = new AddressViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (AddressViewHolder) convertView.getTag();
            // A reused row still holds click objects bound to the address it showed before; they
            // are cleared here before new ones are set below.
            holder.defaultLayout.setOnClickListener(null);
            holder.editLayout.setOnClickListener(null);
            holder.deleteLayout.setOnClickListener(null);
        }

        // Selected state drives how the default marker looks, and it is true only for the address
        // flagged as default.
        holder.defaultIcon.setSelected(address.isIs_default());
        // The base part and the detail are joined with no separator, e.g. "City A" plus "Street 5"
        // shows "City AStreet 5".
        holder.addressText.setText(address.getAddress_base() +address.getAddress());
        holder.phoneText.setText(address.getMobile());
        holder.nameText.setText(address.getName());

        // New click objects are made on each bind, so a click always reports the address at the
        // row's current position.
        holder.defaultLayout.setOnClickListener(new DefaultClickListener(this,address));
        holder.deleteLayout.setOnClickListener(new DeleteClickListener(this,address));
        holder.editLayout.setOnClickListener(new EditClickListener(this,address));

        return convertView;
    }

    /**
     * Holds the row's child views, found by id once when the row is inflated, so rebinding a
     * reused row needs no further lookups.
     */
    class AddressViewHolder{

        TextView addressText;
        TextView phoneText;
        TextView nameText;

        ImageView defaultIcon;
        LinearLayout defaultLayout;
        LinearLayout deleteLayout;
        LinearLayout editLayout;

        public AddressViewHolder(View convertView) {
            addressText = (TextView) convertView.findViewById(R.id.user_address);
            phoneText = (TextView) convertView.findViewById(R.id.user_phone);
            nameText = (TextView) convertView.findViewById(R.id.user_name);

            defaultIcon = (ImageView) convertView.findViewById(R.id.default_icon);
            defaultLayout = (LinearLayout) convertView.findViewById(R.id.default_layout);
            deleteLayout = (LinearLayout) convertView.findViewById(R.id.delete_layout);
            editLayout = (LinearLayout) convertView.findViewById(R.id.edit_layout);
        }
    }
}
