/*
 * Stores one favorite's id, type and JSON row, and keeps the row out of default Java
 * serialization. writeObject writes the default fields and then the row's JSON text. readObject
 * reads them back in that same order and parses the text into a new JSONObject. A null row travels
 * as a null string and comes back as null.
 */
package com.valrero.tattodesignsideas.Model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one favorite entry: its id, its type and the JSON row it was built from. All three fields
 * can be replaced after construction through the setters. The row is serialized as its JSON text.
 */
public class FavoriteModel implements Serializable {
    private static final String TAG = FavoriteModel.class.getSimpleName();
    private String id, type;
    /**
     * Transient, so defaultWriteObject skips it; writeObject and readObject carry it as a string
     * instead.
     */
    private transient JSONObject row;

    public FavoriteModel(String id, String type, JSONObject row) {
        this.id = id;
        this.type = type;
        this.row = row;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getRow() {
        return row;
    }

    public void setRow(JSONObject row) {
        this.row = row;
    }

    /**
     * The extra string must come after defaultWriteObject, because readObject reads it after
     * defaultReadObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(row == null ? null : row.toString());
    }

    /**
     * Malformed JSON text is rethrown as InvalidObjectException, so a caller of readObject sees an
     * IOException and never a JSONException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            row = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return "FavoriteModel{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", row=" + row +
                '}';
    }
}
