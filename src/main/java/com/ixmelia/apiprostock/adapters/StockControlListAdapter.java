package com.ixmelia.apiprostock.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.models.StockControlModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Lists stock control items. At most one row is selected, and it is painted with that item's own
 * selection color.
 */
public class StockControlListAdapter extends RecyclerView.Adapter<StockControlListAdapter.ViewHolder> {

    // --- Declaración de las variables globales para el adaptador del Stock List View
    private List<StockControlModel> mList;
    private ItemTouch mItemTouch;
    private Context mContext;

    private int itemPosition = -1; // Almacena el item seleccionado (-1 indica ninguno)

    private SharedPreferences mPref;

    // ---

    /** SUPER_CLASS OverRides **/

    // --- Constructor
    public StockControlListAdapter(List<StockControlModel> list, ItemTouch itemTouch, Context context) {
        this.mList = list;
        this.mItemTouch = itemTouch;
        this.mContext = context;
    }
    // ---

    // --- onCreateViewHolder
    @Override
    public StockControlListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Enlazar R.Java con el archivo item_stock_control.xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_control, parent, false);

        return new StockControlListAdapter.ViewHolder(view);
    }
    // ---


    // --- onBindViewHolder
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) { //Esto interviene cada vez que va a renderizar un item

        // cText must not be null, or replace throws a NullPointerException.
        String cText = mList.get(position).getcText();

        // --- Workaround para controlar caracteres ilegales en pantalla
        cText = cText.replace("<", "&lt;");
        cText = cText.replace(">", "&gt;");
        // Angle brackets are escaped first, so the text shows them literally. Newlines are turned
        // into <br /> only after that, so these tags are still read as markup.
        String htmlString = cText.replace("\n", "<br />");
        holder.mTvcText.setText(Html.fromHtml(htmlString));
        // ---

        // --- Renderizado de las imagenes BitMaps
        String fileName = mList.get(position).getcImageID() + ".png";

        // If the image file is missing or unreadable, the error is logged and the recycled holder
        // shows no image rather than the one it showed before.
        try {

            FileInputStream fis = mContext.openFileInput(fileName);
            Bitmap b = BitmapFactory.decodeStream(fis);
            holder.mIvStatus.setImageBitmap(b);
            fis.close();

        } catch (IOException e) {

            e.printStackTrace();
            holder.mIvStatus.setImageBitmap(null);
        }
        //---

        if (itemPosition == position) { // --- Comprueba si el indice (itemPossition) es el que coincide con la posicion actual del item

            // getSelectionColor must be a string Color.parseColor accepts, such as "#RRGGBB".
            // Otherwise it throws IllegalArgumentException.
            holder.mClFond.setBackgroundColor(Color.parseColor(mList.get(position).getSelectionColor()));

        } else {

            holder.mClFond.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }

        // Both branches set visibility because holders are reused and may carry the previous row's
        // state.
        if (mList.get(position).isDetailsable() == true) {

            holder.mIvDetails.setVisibility(View.VISIBLE);
        } else {

            holder.mIvDetails.setVisibility(View.INVISIBLE);
        }

    }
    // ---

    // --- getItemCount
    @Override
    public int getItemCount() {

        return mList.size();

    }
    // ---

    // --- Interface

    public interface ItemTouch {

        // --- ALLOWED ACTIONS

        void onItemTouch(String getAction, int itemPosition);

        // ---
    }
    // ---

    // --- CLASS Over Rides
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // --- Declaracion de variables
        private ImageView mIvStatus;

        private TextView mTvcText;

        private ConstraintLayout mClFond;

        private ImageView mIvDetails;
        // ---

        // --- Constructor del ViewHolder
        ViewHolder(View itemView) {

            super(itemView);

            // --- Enlazar con las vistas de item_stock_control.xml
            mTvcText = itemView.findViewById(R.id.tv_item_stock_control_cText);
            mIvStatus = itemView.findViewById(R.id.iv_item_stock_control_status);
            mClFond = itemView.findViewById(R.id.cl_stock_control);
            mIvDetails =  itemView.findViewById(R.id.iv_item_stock_control_details);
            // The details icon starts hidden. onBindViewHolder decides per item whether it shows.
            mIvDetails.setImageResource(R.drawable.ic_info_outline_black_24dp);
            mIvDetails.setVisibility(View.INVISIBLE);
            // ---

            mIvDetails.setOnClickListener(this);

            // --- Listeners del texto: pulsación y pulsación larga
            mTvcText.setOnClickListener(this);
            mTvcText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1), which leaves no
                    // row highlighted.
                    itemPosition = getAdapterPosition(); //Get Adapter position proporciona el indice del item sobre el que quiero hacer la accion
                    mItemTouch.onItemTouch("action_long_select",itemPosition); // Se notifica la acción a la interface

                    // A full rebind is used so the previously selected row goes back to white.
                    // Notifying only the new row would leave the old one colored.
                    notifyDataSetChanged(); // Esto lo que hace es avisar al adaptador que va a cambiar el dataSet y debe redibujarlo

                    // The long press is consumed, so no normal click follows when the finger is
                    // released.
                    return true;
                }
            });
            // ---

        }

        // --- onClick Over Ride
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.tv_item_stock_control_cText: // Se produce algo si pincho en el texto

                    itemPosition = getAdapterPosition(); //Get Adapter position proporciona el indice del item sobre el que quiero hacer la accion
                    mItemTouch.onItemTouch("action_select",itemPosition); // Se notifica la acción a la interface

                    notifyDataSetChanged(); // Esto lo que hace es avisar al adaptador que va a cambiar el dataSet y debe redibujarlo

                    break;

                case R.id.iv_item_stock_control_details:

                    // Tapping the details icon also makes that row the selected one.
                    itemPosition = getAdapterPosition();
                    mItemTouch.onItemTouch("action_details",itemPosition);
                    notifyDataSetChanged();
            }

        }
        // ---
    }
    // ---
}
// ---
