/*
 * Parses the string body into a JSoup document and makes it the new body, so later steps can query
 * it.
 */
package com.tellatro.elasticpostman.scraper.processors;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.jsoup.Jsoup;

/**
 * Parsers a String as a JSoup document
 */
public class JSoupParserProcessor implements Processor {

    public void process(Exchange exchange) throws Exception {
        exchange.getIn().setBody(Jsoup.parse(exchange.getIn().getMandatoryBody(String.class)));
    }

}
