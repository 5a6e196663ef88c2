/*
 * Reads a whole stream of comma-separated text into memory, one list of field strings per line,
 * and closes the stream when finished. Because the stream is consumed and closed, read gives
 * useful results only on its first call for a given instance.
 */
package com.fenvabex.electro_harmonix.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CSVFile {
    InputStream inputStream;

    public CSVFile(InputStream inputStream){
        this.inputStream = inputStream;
    }

    public List read(){
        List resultList = new ArrayList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String csvLine;
            while ((csvLine = reader.readLine()) != null) {
                // String.split drops trailing empty strings, so the line "a,b,," yields two fields
                // while an empty line yields a single empty field.
                String[] row = csvLine.split(",");
                ArrayList<String> newArray = new ArrayList<>(Arrays.asList(row));
                resultList.add(newArray);
            }
        }
        catch (IOException ex) {
            throw new RuntimeException("Error in reading CSV file: "+ex);
        }
        finally {
            try {
                inputStream.close();
            }
            catch (IOException e) {
                throw new RuntimeException("Error while closing input stream: "+e);
            }
        }
        return resultList;
    }
}
