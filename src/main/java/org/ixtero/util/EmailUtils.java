package org.ixtero.util;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends an HTML e-mail through an SMTP server, signed in as the given user.
 */
public class EmailUtils extends Authenticator {

	/**
	 * Port 465 is implicit TLS; any other port is plain SMTP.
	 */
	private static final String SSL_PORT = "465";

	private String user;
	private String password;

	private String from;
	private String[] to;
	private String host;
	private String port;
	private String subject;
	private String body;

	/**
	 * Body built by addMessage; MailService closes the table, div, body and html elements.
	 */
	private StringBuilder message = new StringBuilder("<html><body><div>");

	public EmailUtils(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public void addMessage(String text) {
		addMessage(text, true);
	}

	/**
	 * @param lineBreak
	 *            whether a line break follows the text
	 */
	public void addMessage(String text, boolean lineBreak) {
		message.append(text);
		if (lineBreak) {
			// Each text ends a line in the HTML body unless lineBreak is false.
			message.append("<br/>");
		}
	}

	public void finishMessage() {
		// Text added after this call is not sent until finishMessage runs again. setBody replaces
		// the body directly.
		body = message.toString();
	}

	/**
	 * @return false where the server, a sender, a recipient, the subject or the body is missing;
	 *         true once the server has taken the message, which it may refuse by throwing
	 */
	public boolean send() throws Exception {
		// Only user is checked. An empty password does not stop the send here.
		if (isEmpty(user) || isEmpty(host) || isEmpty(port) || isEmpty(from) || to == null
				|| to.length == 0 || isEmpty(subject) || isEmpty(body)) {
			return false;
		}
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", port);
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.ssl.enable", String.valueOf(SSL_PORT.equals(port)));

		// This object is the Authenticator, so the session signs in with user and password through
		// getPasswordAuthentication.
		MimeMessage mail = new MimeMessage(Session.getInstance(props, this));
		mail.setFrom(new InternetAddress(from));
		InternetAddress[] addresses = new InternetAddress[to.length];
		for (int i = 0; i < to.length; i++) {
			// An address that cannot be parsed throws AddressException before anything is sent.
			addresses[i] = new InternetAddress(to[i]);
		}
		mail.setRecipients(Message.RecipientType.TO, addresses);
		mail.setSubject(subject);
		mail.setSentDate(new Date());
		// The body goes out as HTML, so text passed to addMessage is treated as markup.
		mail.setText(body, "utf-8", "html");
		Transport.send(mail);
		return true;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String[] to) {
		this.to = to;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
