/*
 * Stand-in for the Baidu location SDK's Address (not served): a fix's address and city.
 */
package com.baidu.location;

public class Address {

    public final String address;
    public final String city;

    public Address(String address, String city) {
        this.address = address;
        this.city = city;
    }

    /** The whole address, as the SDK's address reads when put into text. */
    @Override
    public String toString() {
        return address;
    }
}
