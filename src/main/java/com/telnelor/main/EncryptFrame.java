/*
 * A small Swing window with two tabs that turn a typed password into cipher text. The first tab
 * sends a database password to Crypt.encryptForDB, and the second sends a staff password to
 * Crypt.encryptForOp; each tab shows its result in its own read-only text area. The constructor
 * builds everything through jbInit. A tab change listener then moves the root pane's default
 * button and keyboard focus so that Enter triggers the button on the visible tab. Closing the
 * window ends the whole JVM.
 */
package com.telnelor.main;

import com.telnelor.security.Crypt;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EncryptFrame extends JFrame {
	private static final long serialVersionUID = -8146616416766642088L;
	
	private JPanel contentPane;

	private BorderLayout borderLayout1 = new BorderLayout();

	private JTabbedPane jTabbedPane1 = new JTabbedPane();

	private JPanel dbEnPanel = new JPanel();

	private JPanel staffEnPanel = new JPanel();

	private JLabel dbLbl = new JLabel();

	private JTextField dbTextFld = new JTextField();

	private JLabel enLbl = new JLabel();

	private JTextArea passTextArea = new JTextArea();

	private JButton enPassBtn = new JButton();

	private JLabel staffLbl = new JLabel();

	private JButton staffPassBtn = new JButton();

	private JLabel staffPassLbl = new JLabel();

	private JTextArea staffPassTextArea = new JTextArea();

	private JTextField staffTextFld = new JTextField();

	/**
	 * Construct the frame
	 */
	public EncryptFrame() {
		// Window events must be enabled so that processWindowEvent receives WINDOW_CLOSING and can
		// exit.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// A failure during layout is only printed, so construction still completes with whatever
		// components were set up before it.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(borderLayout1);
		this.setSize(new Dimension(518, 252));
		this.setTitle("密码设置");
		dbEnPanel.setBorder(BorderFactory.createEtchedBorder());
		// With a null layout, every child is placed only by its setBounds rectangle.
		dbEnPanel.setLayout(null);
		staffEnPanel.setBorder(BorderFactory.createEtchedBorder());
		staffEnPanel.setLayout(null);
		dbLbl.setToolTipText("");
		dbLbl.setText("输入数据库密码");
		dbLbl.setBounds(new Rectangle(12, 17, 92, 21));
		dbTextFld.setBorder(BorderFactory.createEtchedBorder());
		dbTextFld.setToolTipText("");
		dbTextFld.setFocusAccelerator('1');
		dbTextFld.setBounds(new Rectangle(102, 15, 266, 22));
		enLbl.setToolTipText("");
		enLbl.setText("加密后的密文");
		enLbl.setBounds(new Rectangle(12, 47, 92, 21));
		passTextArea.setBorder(BorderFactory.createEtchedBorder());
		passTextArea.setEditable(false);
		passTextArea.setBounds(new Rectangle(102, 50, 347, 115));
		enPassBtn.setBounds(new Rectangle(372, 15, 77, 21));
		enPassBtn.setBorder(BorderFactory.createEtchedBorder());
		enPassBtn.setText("加密");
		// Runs the database handler on a click, or on Enter while this is the root pane's default
		// button.
		enPassBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				enPassBtn_actionPerformed(e);
			}
		});
		staffLbl.setBounds(new Rectangle(16, 18, 92, 21));
		staffLbl.setText("员工密码");
		staffLbl.setToolTipText("");
		staffPassBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				staffPassBtn_actionPerformed(e);
			}
		});
		staffPassBtn.setText("加密");
		staffPassBtn.setBorder(BorderFactory.createEtchedBorder());
		staffPassBtn.setBounds(new Rectangle(376, 16, 77, 21));
		staffPassLbl.setBounds(new Rectangle(16, 48, 92, 21));
		staffPassLbl.setText("加密后的密码");
		staffPassLbl.setToolTipText("");
		staffPassTextArea.setBounds(new Rectangle(106, 51, 347, 115));
		staffPassTextArea.setBorder(BorderFactory.createEtchedBorder());
		staffPassTextArea.setEditable(false);
		staffTextFld.setBounds(new Rectangle(106, 16, 266, 22));
		staffTextFld.setToolTipText("");
		staffTextFld.setBorder(BorderFactory.createEtchedBorder());
		// Keeps the default button and focus in step with whichever tab becomes visible.
		jTabbedPane1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				jTabbedPane1_stateChanged(e);
			}
		});
		contentPane.add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(dbEnPanel, "数据库密码加密");
		jTabbedPane1.add(staffEnPanel, "员工密码加密");
		staffEnPanel.add(staffPassTextArea, null);
		staffEnPanel.add(staffLbl, null);
		staffEnPanel.add(staffTextFld, null);
		staffEnPanel.add(staffPassBtn, null);
		staffEnPanel.add(staffPassLbl, null);
		dbEnPanel.add(passTextArea, null);
		dbEnPanel.add(dbLbl, null);
		dbEnPanel.add(dbTextFld, null);
		dbEnPanel.add(enPassBtn, null);
		dbEnPanel.add(enLbl, null);
		this.setResizable(false);
		// Selects the first tab explicitly and gives it the default button and focus, matching
		// what the tab listener does for index 0.
		jTabbedPane1.setSelectedIndex(0);
		this.getRootPane().setDefaultButton(this.enPassBtn);
		this.dbTextFld.grabFocus();
	}

	/**
	 * Overridden so we can exit when window is closed
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// The superclass runs first so that normal closing handling happens before the process
		// exits with status 0.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}

	void enPassBtn_actionPerformed(ActionEvent e) {
		// Blank or whitespace-only input gets an error dialog and leaves the output area
		// unchanged. Otherwise the untrimmed text is encrypted, so " abc " and "abc" produce
		// different cipher text.
		if(dbTextFld.getText() == null ||
				dbTextFld.getText().trim().equals("")){
			JOptionPane.showMessageDialog(this, "请输入数据库密码", "错误", JOptionPane.ERROR_MESSAGE);
			return;
		}
		String dbPassText = this.dbTextFld.getText();
		String enStr = Crypt.encryptForDB(dbPassText);
		this.passTextArea.setText(enStr);
	}

	/**
	 * Same validation as the database tab, but the text is passed to the staff password hash.
	 */
	void staffPassBtn_actionPerformed(ActionEvent e) {
		if(staffTextFld.getText() == null ||
				staffTextFld.getText().trim().equals("")){
			JOptionPane.showMessageDialog(this, "请输入员工密码", "错误", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		String staffPassText = this.staffTextFld.getText();
		String enStr = Crypt.encryptForOp(staffPassText);
		this.staffPassTextArea.setText(enStr);
	}

	void jTabbedPane1_stateChanged(ChangeEvent e) {
		// Uses two separate checks on the index, so an index of -1 (no tab selected) matches
		// neither and leaves the default button and focus as they were.
		if(this.jTabbedPane1.getSelectedIndex() == 0){
			this.getRootPane().setDefaultButton(this.enPassBtn);
			this.dbTextFld.grabFocus();
		}
		if(this.jTabbedPane1.getSelectedIndex() == 1){
			this.getRootPane().setDefaultButton(this.staffPassBtn);
			this.staffTextFld.grabFocus();
		}
	}

}
