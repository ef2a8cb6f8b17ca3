/*
 * Holds the server's request for documents: a title and a message to show, and the list of
 * documents, which is kept as given rather than copied.
 */
package server;

import java.util.List;

/**
 * The documents the server asks the user for, with a title and a message that say why.
 */
public final class RequiredDocuments {
    public final String title;
    public final String message;
    public final List<Document> documents;

    public RequiredDocuments(String title, String message, List<Document> documents) {
        this.title = title;
        this.message = message;
        this.documents = documents;
    }
}
