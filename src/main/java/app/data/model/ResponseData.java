package app.data.model;

/** Details of a pay answer (nothing parsed beyond Message, Status and Data). */
public class ResponseData {
}
