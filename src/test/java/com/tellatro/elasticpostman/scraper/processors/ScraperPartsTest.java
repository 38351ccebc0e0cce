/*
 * Tests each scraper route step alone by calling its processor or the aggregation strategy
 * directly on a Camel exchange and checking the body, headers and properties it leaves.
 */
package com.tellatro.elasticpostman.scraper.processors;

import static org.junit.Assert.*;

import java.net.MalformedURLException;
import java.util.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.camel.*;
import org.apache.camel.impl.*;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.w3c.dom.Element;

import com.tellatro.elasticpostman.scraper.aggregators.MapListAggregationStrategy;

/**
 * Runs each route part on a real Camel exchange
 */
public class ScraperPartsTest {

    /**
     * JUnit builds a new test instance per test method, so each test starts with a fresh exchange
     * and message.
     */
    private final Exchange exchange = new DefaultExchange(new DefaultCamelContext());
    private final Message in = exchange.getIn();

    @Test
    public void parserTurnsStringIntoDocument() throws Exception {
        in.setBody("<title>Archive</title>");
        new JSoupParserProcessor().process(exchange);
        assertEquals("Archive", in.getBody(Document.class).title());
    }

    @Test
    public void selectorKeepsTableHtmlAndBody() throws Exception {
        Document doc = Jsoup.parse("<p>out</p><table><td>one</td></table><table><td>two</td></table>");
        in.setBody(doc);
        new JSoupBodySelectorProcessor().process(exchange);
        String html = exchange.getProperty("ArchiveHtmlTable", String.class);
        assertTrue(html.contains("one") && html.contains("two"));
        // Only the inner HTML of every table is kept: text outside tables and the table tags
        // themselves are dropped.
        assertFalse(html.contains("out") || html.contains("<table>"));
        // The selector stores its result as a property and leaves the parsed document as the body.
        assertSame(doc, in.getBody());
    }

    @Test
    public void hrefProcessorTakesHref() throws Exception {
        Element link = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("a");
        link.setAttribute("href", "http://localhost/a");
        in.setBody(link);
        new ElementAttributeHrefProcessor().process(exchange);
        assertEquals("http://localhost/a", in.getBody());
    }

    private void removeHeaders(String uri) throws Exception {
        in.setHeader(Exchange.HTTP_URI, uri);
        in.setHeader(Exchange.FILE_NAME, "page.html");
        in.setHeader("Extra", "x");
        exchange.setProperty("Extra", "x");
        new RemoveAllHeadersExceptCamelHttpUriProcessor().process(exchange);
    }

    @Test
    public void headersKeepUriAndFileNameAndSetGet() throws Exception {
        removeHeaders("http://localhost/a");
        // Only the file name and URI survive, a GET method header is added, and the custom header
        // and property are removed.
        assertEquals("{CamelFileName=page.html, CamelHttpMethod=GET, CamelHttpUri=http://localhost/a}",
            in.getHeaders().toString());
        assertTrue(exchange.getProperties().isEmpty());
    }

    /**
     * A URI without a scheme, such as a bare file name, makes the processor throw instead of
     * passing the header on.
     */
    @Test(expected = MalformedURLException.class)
    public void relativeUriIsRefused() throws Exception {
        removeHeaders("a.txt.gz");
    }

    @Test
    public void aggregationListsMapBodiesInOrder() {
        Object first = Collections.singletonMap("n", 1);
        Object second = Collections.singletonMap("n", 2);
        Exchange next = new DefaultExchange(exchange);
        in.setBody(first);
        next.getIn().setBody(second);
        MapListAggregationStrategy strategy = new MapListAggregationStrategy();
        // The first aggregate call gets null as the old exchange, and onCompletion then leaves the
        // list of both map bodies, in arrival order, on the first exchange.
        strategy.onCompletion(strategy.aggregate(strategy.aggregate(null, exchange), next));
        assertEquals(Arrays.asList(first, second), in.getBody());
    }
}
