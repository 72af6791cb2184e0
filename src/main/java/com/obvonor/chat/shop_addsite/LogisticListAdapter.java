/*
 * Shows a list of logistics options held as a JSONArray of objects with "code" and "name" keys.
 * The row whose code equals the code given at construction gets the checked icon, and every other
 * row gets the unchecked one. Items arrive later through setItems, and until then the list is
 * empty.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticListAdapter extends BaseAdapter
{
   private Context context;
   /**
    * Set only in the constructor, so for this adapter the checked row is decided once.
    */
   private String selectedCode;
   private JSONArray items;

   public LogisticListAdapter(Context context,String selectedCode)
   {
      this.context = context;
      this.selectedCode = selectedCode;
   }

   public void setItems(JSONArray items)
   {
      // A null array is ignored, so the previous items stay on screen.
      if (items != null) {
         this.items = items;
         notifyDataSetChanged();
      }
   }

   @Override
   public int getCount()
   {
      return items == null ? 0 : items.length();
   }

   @Override
   public Object getItem(int position)
   {
      Object item = null;
      if (items != null) {
         try {
            // An out-of-range position makes JSONArray.get throw JSONException, which is logged
            // and turned into a null result.
            item = items.get(position);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
      return item;
   }

   @Override
   public long getItemId(int position)
   {
      return -1;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      LogisticViewHolder holder;
      if (convertView == null)
      {
         convertView = LayoutInflater.from(context).inflate(R.layout.logistic_list_item, parent, false);

         holder = new LogisticViewHolder();
         holder.nameView = convertView.findViewById(R.id.logistic_title_txtv);
         holder.iconView = convertView.findViewById(R.id.logistic_check_imgv);
         convertView.setTag(holder);
      } else {
         holder = (LogisticViewHolder) convertView.getTag();
      }
      // A missing "code" or "name" key throws inside this block; the exception is logged, and the
      // row keeps whatever text and icon it showed before.
      try
      {
         JSONObject jsonObject = items.getJSONObject(position);
         String code = jsonObject.getString("code");
         holder.nameView.setText(jsonObject.getString("name"));
         // The match is plain string equality, so a null selectedCode leaves every row unchecked.
         if (code.equals(selectedCode))
         {
            holder.iconView.setImageResource(R.drawable.icon_checked);
         } else
         {
            holder.iconView.setImageResource(R.drawable.icon_checkno);
         }
      } catch (Exception e)
      {
         e.printStackTrace();
      }
      return convertView;
   }

   class LogisticViewHolder
   {
      TextView nameView;
      ImageView iconView;
   }
}
