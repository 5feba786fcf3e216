package com.ixmelia.apiprostock.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.apiprostock.R;
import com.ixmelia.apiprostock.models.TransactionsModel;
import com.ixmelia.apiprostock.network.Connection;
import com.ixmelia.apiprostock.provider.CustomProvider;

import java.util.List;

/**
 * Lists transactions, showing localized labels and a status icon worked out from the verified,
 * mismatch and correct flags.
 */
public class TransactionsListAdapter extends RecyclerView.Adapter<TransactionsListAdapter.ViewHolder>{

    // --- Declaración de las variables globales para el adaptador del Transactions List View
    private List<TransactionsModel> mList;
    private ItemTouch mItemTouch;
    private Context mContext;

    /**
     * English defaults, used until the language table supplies a "txt" for the matching "ref".
     * Values loaded once stay in these fields for later binds.
     */
    private String mRemoval = "Removal";
    private String mReturn = "Return";
    private String mInventory = "Inventory";
    private String mScrapping = "Scrapping";
    private String mVerify = "Verify";
    private String mCommit = "Commit";
    private String mDelete = "Delete";
    // ---

    /** SUPER_CLASS OverRides **/

    // --- Constructor
    public TransactionsListAdapter(List<TransactionsModel> list, ItemTouch itemTouch, Context context) {
        this.mList = list;
        this.mItemTouch = itemTouch;
        this.mContext = context;

    }
    // ---

    public interface ItemTouch {

        // --- ALLOWED ACTIONS

        void onItemTouch(String getAction, int itemPosition);

        // ---
    }

    // --- onCreateViewHolder
    @Override
    public TransactionsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Enlazar R.Java con el archivo item_main_transactions.xml
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_transactions, parent, false);

        return new TransactionsListAdapter.ViewHolder(view);
    }
    // ---


    // --- onBindViewHolder
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) { //Esto interviene cada vez que va a renderizar un item

        // --- Hay que cargar dinámicamente los <string> recuperados en el campo del base de datos
        // para el idioma correspondiente según la selección realizada en el selector de idioma
        Cursor localeCursor = mContext.getContentResolver().query(CustomProvider.CONTENT_URI_LANGUAGE,null,null,null,null);
        // This runs on every bind. A null or empty cursor leaves the labels as they were.
        if (localeCursor != null && localeCursor.moveToFirst()) {

            do {

                // Unknown ref values are ignored. If a ref appears more than once, the last row
                // wins.
                switch (localeCursor.getString(localeCursor.getColumnIndex("ref"))) {

                    case "Removal":
                        mRemoval = localeCursor.getString(localeCursor.getColumnIndex("txt"));
                        break;

                    case "Return":
                        mReturn = localeCursor.getString(localeCursor.getColumnIndex("txt"));
                        break;

                    case "Inventory":
                        mInventory = localeCursor.getString(localeCursor.getColumnIndex("txt"));
                        break;

                    case "Scrapping":
                        mScrapping = localeCursor.getString(localeCursor.getColumnIndex("txt"));
                        break;

                    case "Verify":
                        mVerify = localeCursor.getString(localeCursor.getColumnIndex("txt"));
                        break;

                    case "Commit":
                        mCommit = localeCursor.getString(localeCursor.getColumnIndex("txt"));
                        break;

                    case "Delete":
                        mDelete = localeCursor.getString(localeCursor.getColumnIndex("txt"));
                        break;

                }

            } while (localeCursor.moveToNext());

            localeCursor.close(); // Se cierra el cursor una vez cargados los textos en los String (mRemoval, mReturn...etc)
        } else if (localeCursor != null) {

            localeCursor.close();
        }

        holder.mIbVerify.setText(mVerify);
        holder.mIbCommit.setText(mCommit);
        holder.mIbRemove.setText(mDelete);

        // getTransType must not be null, since switching on a null String throws. Types other than
        // these four leave the recycled view's previous text.
        switch (mList.get(position).getTransType()) {

            case "Removal":
                holder.mTvTransType.setText(mRemoval);
                break;

            case "Return":
                holder.mTvTransType.setText(mReturn);
                break;


            case "Inventory":
                holder.mTvTransType.setText(mInventory);
                break;

            case "Scrapping":
                holder.mTvTransType.setText(mScrapping);
                break;
        }

        String mTransType = mList.get(position).getTransType();

        // This local mVerify hides the field holding the "Verify" label. From here on it means the
        // verified flag.
        boolean mVerify = getBooleanValue(mList.get(position).getVerified()); // Si esta verificado
        boolean mlMismatch = getBooleanValue(mList.get(position).getlMismatch());  // Si hay algún tipo de Mismatch
        boolean mlCorrect = getBooleanValue(mList.get(position).getlCorrect()); // FALSE si la respuesta contiene algún ERROR, TRUE si es OK
        String messageText = mList.get(position).getMessageText();

        // Icon priority: alert, then mismatch (only for Inventory), then ok. Unverified
        // transactions show the new icon.
        if (mVerify && !mlCorrect) { // Si esta verificado pero el servicio ha retornado algún ERROR entonces lo marco como ALERT

            holder.mIvStatus.setImageResource(R.drawable.alert_transaction);

        } else if (mVerify){ // En caso de que esté verificado y correcto

            if (mTransType.equals("Inventory") && mlMismatch){ // Si se trata de una transacción del tipo INVENTORY y lMismatch == TRUE entonces es un MISMATCH

                holder.mIvStatus.setImageResource(R.drawable.mismatch_transaction);

            } else {

                holder.mIvStatus.setImageResource(R.drawable.ok_transaction);
            }

        } else {

            holder.mIvStatus.setImageResource(R.drawable.new_transaction);

        }

        // This overrides every icon above. Even an unverified transaction shows alert when
        // lCorrect is false and a message exists. A null lCorrect counts as false.
        if (!mlCorrect && messageText != null && !messageText.equals("")) {

            holder.mIvStatus.setImageResource(R.drawable.alert_transaction);
        }


        // Se muestra el SPKey interpretado como Html
        holder.mTvSPKey.setText(Html.fromHtml(mList.get(position).getSPKey()));

        holder.mTvQuantity.setText(mList.get(position).getQuantity());
        holder.mTvSPName.setText(mList.get(position).getSPName());
    }
    // ---

    // --- getItemCount
    @Override
    public int getItemCount() {

        return mList.size();

    }
    // ---

    // --- CLASS Over Rides
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // --- Declaracion de variables para Main_View
        private ImageView mIvStatus;
        private Button mIbVerify;
        private Button mIbCommit;
        private Button mIbRemove;
        private ConstraintLayout mClItem;
        private TextView mTvSPName;
        private TextView mTvTransType;
        private TextView mTvSPKey;
        private TextView mTvQuantity;
        // ---

        // --- Constructor del ViewHolder
        ViewHolder(View itemView) {

            super(itemView);

            // --- Enlazar con las vistas de item_main_transactions.xml
            mIvStatus = itemView.findViewById(R.id.iv_item_main_status); // Status
            mTvSPKey = itemView.findViewById(R.id.tv_item_main_sp_key); // SPKey
            mTvTransType = itemView.findViewById(R.id.tv_item_main_trans_type); // Trans.Type
            mTvQuantity = itemView.findViewById(R.id.tv_item_main_quantity); // Quantity
            mTvSPName = itemView.findViewById(R.id.tv_item_main_sp_name); // SPName
            mIbRemove = itemView.findViewById(R.id.ib_item_main_remove); // mIbRemove
            mIbVerify = itemView.findViewById(R.id.ib_item_main_verify); // mIbVerify
            mIbCommit = itemView.findViewById(R.id.ib_item_main_commit); // mIbCommit

            // Si no hay conexión de red se ocultan los botones Verify & Commit
            if (!Connection.checkNetwork(mContext)) { // Si no hay conexión...

                // This assumes the buttons sit in a LinearLayout. A single 0 x 0 params object is
                // shared by both buttons.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, 0); // Se les da un tamaño de 0 x 0
                mIbCommit.setLayoutParams(buttonParams);
                mIbVerify.setLayoutParams(buttonParams);
            }

            mClItem = itemView.findViewById(R.id.cl_item_main);
            // ---

            // --- Listeners
            mIvStatus.setOnClickListener(this);
            mIbRemove.setOnClickListener(this);
            mIbVerify.setOnClickListener(this);
            mIbCommit.setOnClickListener(this);
            mClItem.setOnClickListener(this);
            // ---

        }

        // --- onClick Over Ride
        @Override
        public void onClick(View v) {

            // This can be NO_POSITION (-1) if the row is being removed or rebound. It is passed to
            // the listener unchanged.
            int itemPosition = getAdapterPosition(); //Get Adapter position proporciona el indice del item sobre el que quiero hacer la accion

            switch (v.getId()) {

                case R.id.iv_item_main_status: // Se produce algo si pincho en la imagen de estado de un item en concreto
                    mItemTouch.onItemTouch("status",itemPosition); // Se notifica la acción a la interface
                    break;

                case R.id.ib_item_main_verify:
                    mItemTouch.onItemTouch("verify",itemPosition); // Se notifica la acción a la interface
                    break;

                case R.id.ib_item_main_remove:
                    mItemTouch.onItemTouch("remove",itemPosition); // Se notifica la acción a la interface
                    break;

                case R.id.ib_item_main_commit:
                    mItemTouch.onItemTouch("commit",itemPosition); // Se notifica la acción a la interface
                    break;

                case R.id.cl_item_main:
                    mItemTouch.onItemTouch("item",itemPosition); // Se notifica la acción a la interface
                    break;
            }

        }
        // ---
    }
    // ---

    /* PRIVATE METHODS -----------------------------------------------------------------------------*/

    private boolean getBooleanValue(String Value) { // Convierte un texto en su valor booleano

        // Matching is exact. Null and unrecognised strings give false: "yes" gives true but "Yes"
        // gives false.
        if (Value != null) {

            switch (Value) {

                case "0":
                case "no":
                case "false":
                case "FALSE":
                    return false;
                case "1":
                case "true":
                case "TRUE":
                case "yes":
                    return true;

            }

        }
        return false;
    }

}
// ---
