package app.data.model;

/** A gateway answer: Message, Status and Data, with the parsed config or receipt as details. */
public class PaymentResult {
    private String message;
    private short status;
    private String data;
    private Object details;

    public void setMessage(String message) { this.message = message; }
    public void setStatus(short status) { this.status = status; }
    public void setData(String data) { this.data = data; }
    public void setDetails(Object details) { this.details = details; }
    public String getMessage() { return message; }
    public int getStatus() { return status; }
    public Object getDetails() { return details; }

    /** The answer's Data, handed back to the host as the receipt token. */
    public String getToken() { return data; }
}
