/*
 * Mutable carrier of a notification's percent, title and body text.
 */
package entity;

/**
 * Notification update sent by the download listener to the service handler.
 */
public class ProgressMessage {
    public int progress;
    public String name;
    public String contentText;
}
