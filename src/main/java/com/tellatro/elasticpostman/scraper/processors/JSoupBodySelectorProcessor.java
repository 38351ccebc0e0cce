/*
 * Saves the inner HTML of the tables in a parsed JSoup document's body under an exchange property,
 * leaving the body unchanged.
 */
package com.tellatro.elasticpostman.scraper.processors;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.jsoup.nodes.Document;

/**
 * Grabs the body and select the table from JSoup
 */
public class JSoupBodySelectorProcessor implements Processor {
    public void process(Exchange exchange) throws Exception {
        Document doc = exchange.getIn().getMandatoryBody(Document.class);
        // html() joins the inner HTML of every matched table, and gives an empty string when none
        // match.
        exchange.setProperty("ArchiveHtmlTable", doc.body().select("table").html());
    }
}
