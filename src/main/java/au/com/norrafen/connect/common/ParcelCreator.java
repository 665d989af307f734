/*
 * Parcelable.Creator that builds instances by reflectively calling the class's public constructor
 * that takes a Parcel. That constructor is looked up once, when the creator is made, so a class
 * without one fails there with IllegalArgumentException rather than during unparcelling.
 */
package au.com.norrafen.connect.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

public class ParcelCreator<T> implements Parcelable.Creator<T>{

    private Constructor<T> constructor;
    private Class<T> clazz;

    public ParcelCreator(Class<T> clazz){
        this.clazz = clazz;
        try {
            constructor = clazz.getConstructor(Parcel.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public T createFromParcel(Parcel in) {
        try {
            return constructor.newInstance(in);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public T[] newArray(int size) {
        // Array.newInstance creates an array of the real element class, so the unchecked cast to
        // T[] holds.
        return (T[]) Array.newInstance(clazz, size);
    }
}
