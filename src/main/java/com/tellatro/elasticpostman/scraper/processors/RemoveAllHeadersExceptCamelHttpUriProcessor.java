/*
 * Resets an exchange for a new HTTP GET, keeping only the URI and file name headers and dropping
 * all other headers and exchange properties.
 */
package com.tellatro.elasticpostman.scraper.processors;

import java.net.URL;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;

/**
 * Removes all headers, except for CamelHttpUri and CamelFileName
 */
public class RemoveAllHeadersExceptCamelHttpUriProcessor implements Processor {
    public void process(Exchange exchange) throws Exception {
        String uri = exchange.getIn().getHeader(Exchange.HTTP_URI, String.class);
        String fileName = exchange.getIn().getHeader(Exchange.FILE_NAME, String.class);

        // Both values are read first because clearing would lose them.
        exchange.getProperties().clear();
        exchange.getIn().getHeaders().clear();
        exchange.getIn().setHeader(Exchange.FILE_NAME, fileName);
        // new URL fails the exchange when the URI header is missing or malformed.
        exchange.getIn().setHeader(Exchange.HTTP_URI, new URL(uri).toString());
        exchange.getIn().setHeader(Exchange.HTTP_METHOD, "GET");
    }
}
