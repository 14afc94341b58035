/*
 * Gson-mapped registration reply; result_regis is bound to an int, so it reads 0 when the key is
 * absent, while status and status_code stay Strings.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResult {
    @SerializedName("status_code")
    @Expose
    String statusCode;
    @SerializedName("status")
    @Expose
    String status;
    @SerializedName("result_regis")
    @Expose
    int resultRegis;


    public int getResultRegis() {
        return resultRegis;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
