/*
 * Keeps the shopping cart in a local SQLite table with one row per service id, holding image,
 * name, price and an is_removed flag. Each method opens the database through the helper, stores it
 * in the shared db field and runs one query. Adding refuses ids already present; other methods
 * count rows, total the prices, list every item, remove one id or clear everything. Raising the
 * version drops the table and its contents before recreating it.
 */
package com.prisatia.carclean.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prisatia.carclean.cart.CartItemPOJO;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;

import java.util.ArrayList;

public class CartDataBase  extends SQLiteOpenHelper {
    public static final String TABLE_CART = "cart_table";

    private static final String DATABASE_NAME ="kriscentasifcarcleaner_cart";
    private static final int DATABASE_VERSION = 1;
    private static final String TAG = CartDataBase.class.getSimpleName();

    public static final String COLUMN_ID = "product_id";
    public static final String COLUMN_IMAGE = "product_image";
    public static final String COLUMN_NAME = "product_name";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_IS_REMOVED = "is_removed";

    /**
     * Every query method reassigns this, so it holds whichever handle was opened last; onCreate
     * also sets it to the database passed in at creation.
     */
    private SQLiteDatabase db;

    public CartDataBase(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.e(TAG, "Create Cart Database");
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        // product_id is the TEXT primary key, so a second row with the same id cannot be stored;
        // image, name, price and flag are all required.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CART + "("
                + COLUMN_ID + " TEXT primary key,"
                + COLUMN_IMAGE + " TEXT NOT NULL, "
                + COLUMN_NAME + " TEXT NOT NULL, "
                + COLUMN_PRICE + " FLOAT NOT NULL, "
                + COLUMN_IS_REMOVED + " integer NOT NULL" + ")");
            Log.d(TAG, "Cart Database tables created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all cart rows before onCreate rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
        onCreate(db);
    }
    public int getCartCount() {
        this.db = getReadableDatabase();
        // Counts by fetching every row; because ids are unique, this equals the number of distinct
        // services in the cart.
        String query = "Select *  from " +TABLE_CART;
        Cursor cursor = this.db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public String getTotalAmount() {
        this.db = getReadableDatabase();
        String query = "Select SUM(price) as total_amount  from " +TABLE_CART;
        Cursor cursor = this.db.rawQuery(query, null);
        cursor.moveToFirst();
        // SUM yields NULL on an empty table, which is read here as a null String. With prices
        // 100.5 and 250.25 the text returned is 350.75.
        String totalAmount = cursor.getString(cursor.getColumnIndex("total_amount"));
        cursor.close();

        if(totalAmount!=null)
            return totalAmount;// summ of all product
        else
            return "0";
    }

    public void clearCart() {
        this.db = getReadableDatabase();
        String query = "delete from " + TABLE_CART ;
        this.db.execSQL(query);
    }

    public void removeItemFromCart(String id) {
        this.db = getReadableDatabase();
        // The id is bound as a parameter, so it is compared as a value rather than pasted into the
        // SQL; an id not in the cart deletes nothing.
        String query = "delete from " + TABLE_CART + " where " + COLUMN_ID +" = ?";
        this.db.execSQL(query, new Object[]{id});
    }

    public boolean setProductInCart(Service service, int isRemove) {
        this.db = getWritableDatabase();
        //check if product is already in the table -- if exist return false
        boolean isAlreadyInCart = isInCart(service.getServiceId());
        if(isAlreadyInCart){
            return false;
        }
        // The Service getters supply the row. The method returns true whenever the id was absent
        // beforehand, whatever insert reports; insert returns -1 rather than throwing if a NOT
        // NULL column gets null.
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, service.getServiceId());
        values.put(COLUMN_IMAGE, service.getServiceImageUrl());
        values.put(COLUMN_NAME, service.getServiceTitle());
        values.put(COLUMN_PRICE, service.getServicePrice());
        values.put(COLUMN_IS_REMOVED, isRemove);
        this.db.insert(TABLE_CART, null, values);
        return true;
    }

    public boolean isInCart(String id){
        this.db = getReadableDatabase();
        // a null id never matches a row
        if (id == null) {
            return false;
        }
        String query = "Select *  from " +TABLE_CART + " where " + COLUMN_ID +" = ?";
        Cursor cursor = this.db.rawQuery(query, new String[]{id});
        cursor.moveToFirst();
        if(cursor.getCount()>0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public ArrayList<CartItemPOJO> getCartAll() {
        ArrayList<CartItemPOJO> cartItems = new ArrayList<>();
        this.db = getReadableDatabase();
        String query = "Select *  from " +TABLE_CART;
        Cursor cursor = this.db.rawQuery(query, null);
        cursor.moveToFirst();
        // The cursor starts at the first row and moves once per item, so each row is read once and
        // an empty table gives an empty list. There is no ORDER BY, so the order is whatever
        // SQLite returns.
        for (int i = 0; i < cursor.getCount(); i++){
            CartItemPOJO cartItemPOJO = new CartItemPOJO();
            cartItemPOJO.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            cartItemPOJO.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            cartItemPOJO.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE)));
            // Price is read back as a float, while getTotalAmount returns its sum as text.
            cartItemPOJO.setPrice(cursor.getFloat(cursor.getColumnIndex(COLUMN_PRICE)));
            cartItemPOJO.setIsRemoved(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_REMOVED)));
            cartItems.add(cartItemPOJO);
            cursor.moveToNext();
        }
        cursor.close();
        return cartItems;
    }


}
