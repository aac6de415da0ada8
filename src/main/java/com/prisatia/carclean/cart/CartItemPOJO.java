package com.prisatia.carclean.cart;

/**
 * One service in the local cart. Gson writes it, under these field names, into service_data
 * (cart_Check) and booking_services (serviceBooking), and reads the answer of cart_Check with it.
 */
public class CartItemPOJO {

    private String id;
    private String name;
    private String image;
    private float price;
    private int isRemoved;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(int isRemoved) {
        this.isRemoved = isRemoved;
    }
}
